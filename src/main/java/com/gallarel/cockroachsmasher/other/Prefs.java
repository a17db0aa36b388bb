/*
 * Shared mutable settings: camera size plus sound and immersive-mode flags.
 */
package com.gallarel.cockroachsmasher.other;

public class Prefs{
	public static int cameraWidth=800;	
	public static int cameraHeight=1280;
	public static Boolean soundEnabled=true, immersiveModeEnabled=true;
}
