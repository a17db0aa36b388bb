/*
 * Starts a sprite's frame animation over frames 0 to n-1, with every frame shown for the same
 * number of milliseconds.
 */
package com.gallarel.cockroachsmasher.helpers;

import org.andengine.entity.sprite.AnimatedSprite;

public class AnimationHelper 
{
	/**
	 * For example, getDurations(3, 15) gives {15, 15, 15} and getFrames(3) gives {0, 1, 2};
	 * animate pairs the two arrays index by index.
	 */
	static long[] getDurations(int framesCount, int duration)
	{
		long[] mFrameDurations = new long[framesCount];
		for(int i = 0; i < framesCount; i++)
		{
			mFrameDurations[i] = duration;
        }
		return mFrameDurations;
	}
	
	static int[] getFrames(int framesCount)
	{
		int[] frames = new int[framesCount];
		for(int i = 0; i < framesCount; i++)
		{
			frames[i] = i;
        }
		return frames;
	}
	
	public static void AnimateSprite(AnimatedSprite sprite, int framesCount, int duration)
	{
		sprite.animate(getDurations(framesCount, duration), getFrames(framesCount));
	}
}
