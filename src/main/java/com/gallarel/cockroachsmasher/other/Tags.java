/*
 * Integer tags identifying kinds of entities: beetles, windows, buttons, labels.
 */
package com.gallarel.cockroachsmasher.other;

public class Tags {
	public static final int BEETLE=1, BEETLESMASHED=2, WINDOW = 3,
		RESUMEBUTTON=4, RESTARTBUTTON=5, EXITBUTTON=6, PAUSELABEl=7,
		GAMEOVERLABEl=8, PAUSEBUTTON=9;
}
