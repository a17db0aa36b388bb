/*
 * Beetle that follows a path function. Each frame it asks the function for the next point from its
 * position and speed, moves there and turns to face the movement. Reaching y 50 costs one life,
 * and passing -size destroys it. A touch scores 1, leaves a smashed sprite and plays the touch
 * sound if sound is enabled.
 */
package com.gallarel.cockroachsmasher.objects;

import com.gallarel.cockroachsmasher.GameActivity;
import com.gallarel.cockroachsmasher.helpers.AnimationHelper;
import com.gallarel.cockroachsmasher.other.Function;
import com.gallarel.cockroachsmasher.other.Point;
import com.gallarel.cockroachsmasher.other.Prefs;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NormalBeetle extends Beetle 
{
	Function function;
	Point prev;
	Point cur;
	
	public NormalBeetle(GameActivity gameActivity, Scene _scene, float x, float y, float scale, float speed, int framesCount, ITiledTextureRegion ttRegion, ITextureRegion mirror, VertexBufferObjectManager vbo, Function _function, Sound touchSound) 
	{
		super(gameActivity, _scene, x, y, scale, speed, framesCount, ttRegion, mirror, vbo, touchSound);
		function = _function;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		// prev is null only on the first frame, so it is seeded from the current position. After
		// that it holds the previous frame's point.
		if(prev == null){
			prev = function.getNextPoint(speed, new Point(getX(), getY()));	
		} else {
			prev = cur;
		}
		cur = function.getNextPoint(speed, new Point(getX(), getY()));	
		setPosition(cur.x, cur.y);
		float angle = getAngle(prev, cur);
		
		// The sprite starts turned 180 degrees. Moving right subtracts the heading angle from 180,
		// moving left gives the negative of that, and purely vertical movement keeps 180.
		if(cur.x > prev.x)
		{
			setRotation(180 - angle);
		}
		else if (cur.x < prev.x)
		{
			setRotation(angle - 180);
		}
		else
		{
			setRotation(180);
		}
		
		if(getY() <= 50 && isHungry)
		{
			gameActivity.DecreaseLife();
			isHungry = false;
		
		} else if(getY() <= -size){
			DestroySelf();
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	void OnTouchAction(){
		if(gameActivity.isGameOver){
			return;
		}
		gameActivity.AddScore(1);
		smashedBeetle.Show(scene, this);
		scene.unregisterTouchArea(this);
		if(Prefs.soundEnabled){
			touchSound.play();
		}
		DestroySelf();
	}
	
	@Override
	public void onAttached()
	{
		Animate();
		super.onAttached();
	}
	
	void Animate(){
		// The frame duration in ms falls as speed grows; speed 3 gives 15 ms per frame.
		AnimationHelper.AnimateSprite(this, framesCount, (int) (45 / speed));
	}
}
