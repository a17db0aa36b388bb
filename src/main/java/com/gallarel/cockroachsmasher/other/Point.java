/*
 * A mutable pair of float coordinates with public fields.
 */
package com.gallarel.cockroachsmasher.other;

public class Point {
	public float x, y;
	
	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
