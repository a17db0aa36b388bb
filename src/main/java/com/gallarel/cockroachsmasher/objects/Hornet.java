/*
 * A NormalBeetle variant that moves with the same path function but does not cost a life, and
 * draws at z index 6 above the beetles. Touching it does not smash it. Instead, a touch well
 * inside its body reports a sting to the activity. When it leaves the screen, the hornet count is
 * lowered rather than the beetle count.
 */
package com.gallarel.cockroachsmasher.objects;

import com.gallarel.cockroachsmasher.GameActivity;
import com.gallarel.cockroachsmasher.helpers.AnimationHelper;
import com.gallarel.cockroachsmasher.other.Function;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Hornet extends NormalBeetle {

	public Hornet(GameActivity gameActivity, Scene _scene, float x, float y, float scale, float speed,
			int framesCount, ITiledTextureRegion ttRegion, VertexBufferObjectManager vbo, Function _function)
	{
		super(gameActivity, _scene, x, y, scale, speed, framesCount, ttRegion, null, vbo, _function, null);
		isHungry = false;
		setZIndex(6);
		_scene.sortChildren();
	}

	void OnTouchAction() { }
	
	void DestroySelf()
	{
		gameActivity.DecreaseHornetsCount();
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				Hornet.this.detachSelf();
				Hornet.this.dispose();
			}
		});
	}
	
	void Animate(){
		AnimationHelper.AnimateSprite(this, framesCount, 15);
	}
	
	public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY)
	{
		if(touchEvent.getAction() == TouchEvent.ACTION_DOWN)
        {
			if(isSting(touchAreaLocalX, touchAreaLocalY)){
				gameActivity.HornetStung(this);
			}
        }
        return true;
	}
	
	/**
	 * Tests an inner box in local coordinates, with a 70 px margin left and right and 30 px top
	 * and bottom. With a width of 200, only x from 70 to 130 counts.
	 */
	Boolean isSting(float x, float y){
		if(70 <= x && x <= getWidth() - 70 && 30 <= y && y <= getHeight() - 30){
			return true;
		} else {
			return false;
		}
	}
	
}
