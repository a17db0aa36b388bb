/*
 * A pair of callbacks: background work first, then completion once the work is done.
 */
package com.gallarel.cockroachsmasher.async;

public interface IAsyncCallback 
{
	abstract void workToDo(); 
	abstract void onComplete();
}
