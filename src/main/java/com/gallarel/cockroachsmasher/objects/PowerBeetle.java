/*
 * Tougher NormalBeetle that needs five touches. Each of the first four touches plays the tap
 * sound. The fifth scores 3, smashes it and plays the touch sound. Its frames run slower than a
 * NormalBeetle's at the same speed.
 */
package com.gallarel.cockroachsmasher.objects;

import com.gallarel.cockroachsmasher.GameActivity;
import com.gallarel.cockroachsmasher.helpers.AnimationHelper;
import com.gallarel.cockroachsmasher.other.Function;
import com.gallarel.cockroachsmasher.other.Prefs;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PowerBeetle extends NormalBeetle {

	int lives = 5;
	Sound tapSound;
	
	public PowerBeetle(GameActivity gameActivity, Scene _scene, float x, float y, float scale, float speed, int framesCount, ITiledTextureRegion ttRegion, ITextureRegion mirror, VertexBufferObjectManager vbo, Function _function, Sound touchSound, Sound _tapSound) 
	{
		super(gameActivity, _scene, x, y, scale, speed, framesCount, ttRegion, mirror, vbo, _function, touchSound);
		setZIndex(4);
		tapSound = _tapSound;
	}
	
	void OnTouchAction(){
		if(gameActivity.isGameOver){
			return;
		}
		lives--;
		// Unregistering the touch area on the fifth touch stops any further touches from reaching
		// this counter.
		if(lives == 0)
		{
			gameActivity.AddScore(3);
			smashedBeetle.Show(scene, this);
			scene.unregisterTouchArea(this);
			if(Prefs.soundEnabled){
				touchSound.play();
			}
			DestroySelf();
		}
		else
		{
			if(Prefs.soundEnabled){ 
				tapSound.play();
			}
		}
	}
	
	void Animate(){
		// Uses 55 / speed ms per frame; for example, speed 5 gives 11 ms.
		AnimationHelper.AnimateSprite(this, framesCount, (int) (55 / speed));
	}
}
