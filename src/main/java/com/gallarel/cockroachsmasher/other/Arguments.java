/*
 * Bundles up to three float parameters; any not passed to a constructor stays zero.
 */
package com.gallarel.cockroachsmasher.other;

public class Arguments {
	public float a1 = 0, a2 = 0, a3 = 0;
	
	public Arguments(float a1){
		this.a1 = a1;
	}
	public Arguments(float a1, float a2){
		this.a1 = a1;
		this.a2 = a2;
	}
	public Arguments(float a1, float a2, float a3){
		this.a1 = a1;
		this.a2 = a2;
		this.a3 = a3;
	}
}
