/*
 * Beetle that moves along a random path instead of a step function. The constructor builds a
 * PathModifier from random waypoints and a random easing curve, and the beetle is destroyed when
 * the path ends. Each frame it reads where the modifier has put it, turns to face the movement and
 * pauses its animation while it is nearly still. Reaching y 50 costs one life. A touch scores 2,
 * leaves a smashed sprite and plays the touch sound if sound is enabled.
 */
package com.gallarel.cockroachsmasher.objects;

import com.gallarel.cockroachsmasher.GameActivity;
import com.gallarel.cockroachsmasher.helpers.AnimationHelper;
import com.gallarel.cockroachsmasher.other.Point;
import com.gallarel.cockroachsmasher.other.Prefs;

import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCircularIn;
import org.andengine.util.modifier.ease.EaseCircularInOut;
import org.andengine.util.modifier.ease.EaseCircularOut;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialInOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseSineOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class SmartBeetle extends Beetle {

	Point prev;
	Point cur;
	/**
	 * Records whether the frame animation is paused, so that stopAnimation and AnimateSprite run
	 * only when that state changes.
	 */
	Boolean animationStopped = false;

	public SmartBeetle(GameActivity gameActivity, Scene _scene, float x, float y, float scale, float speed,int framesCount, ITiledTextureRegion ttRegion,
			ITextureRegion mirror, VertexBufferObjectManager vbo, Sound touchSound) 
	{
		super(gameActivity, _scene, x, y, scale, speed, framesCount, ttRegion, mirror, vbo, touchSound);
		// An x of -1 asks for a random start between size/2 and cameraWidth. It only feeds the
		// path's first waypoint, because the super constructor already placed the sprite at -1;
		// the path modifier then moves it along the path.
		if(x == -1)
		{
			x = new Random().nextFloat() * (Prefs.cameraWidth - size / 2) + size / 2;
		}
		// The path duration shrinks as speed grows; speed 4 runs the whole path in 6 seconds.
		this.registerEntityModifier(new PathModifier(10 - speed, 
				getRandomPath(x, y), 
				new PathModifier.IPathModifierListener() {
					@Override
					public void onPathStarted(PathModifier pPathModifier, IEntity pEntity){ }
					
					@Override
					public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
						DestroySelf();
					}
					
					@Override
					public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) { }
					
					@Override
					public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) { } 
				},
				getRandomEase()
				)
			);
	}
	
	@Override
	void OnTouchAction() 
	{
		if(gameActivity.isGameOver){
			return;
		}
		gameActivity.AddScore(2);
		smashedBeetle.Show(scene, this);
		scene.unregisterTouchArea(this);  
		if(Prefs.soundEnabled){
			touchSound.play();
		}
		DestroySelf();
		super.OnTouchAction();
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		// The path modifier, not this method, moves the sprite. So cur is read back from the
		// current position and compared with the previous frame's position.
		cur = new Point(getX(), getY());
		if(prev == null){
			prev = cur;
		}
		// With ease-in or ease-out curves, the per-frame step can drop below 0.3 px on both axes.
		// The animation then stops on frame 0 and restarts once movement picks up again.
		if(isLowSpeed() && !animationStopped){
			stopAnimation(0);
			animationStopped = true;
		}
		else if(!isLowSpeed() && animationStopped){
			AnimationHelper.AnimateSprite(this, framesCount, (int) (45 / speed));
    		animationStopped = false;
		}
		
		float angle = getAngle(prev, cur);
		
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
		
		prev = cur;
		
		// There is no off-screen check here. The path ends at -size, and its finish listener
		// destroys the beetle.
		if(getY() <= 50 && isHungry)
		{
			gameActivity.DecreaseLife();
			isHungry = false;
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	Boolean isLowSpeed(){
		Boolean x = Math.abs(cur.x - prev.x) < 0.3;
		Boolean y = Math.abs(cur.y - prev.y) < 0.3;
		return x && y;
	}
	

	IEaseFunction getRandomEase()
	{
		// nextInt(16) yields 0 to 15 and each value has its own case, so the linear default is
		// only a fallback.
		int id = new Random().nextInt(16);
		IEaseFunction easeFunction = EaseLinear.getInstance();
		
		switch(id)
		{
		case 0: easeFunction = EaseLinear.getInstance(); break;
		
		case 1: easeFunction = EaseCircularIn.getInstance(); break;
		case 2: easeFunction = EaseCircularInOut.getInstance(); break;
		case 3: easeFunction = EaseCircularOut.getInstance(); break;
		
		case 4: easeFunction = EaseCubicIn.getInstance(); break;
		case 5: easeFunction = EaseCubicInOut.getInstance(); break;
		case 6: easeFunction = EaseCubicOut.getInstance(); break;
		
		case 7: easeFunction = EaseExponentialIn.getInstance(); break;
		case 8: easeFunction = EaseExponentialInOut.getInstance(); break;
		case 9: easeFunction = EaseExponentialOut.getInstance(); break;
		
		case 10: easeFunction = EaseQuadIn.getInstance(); break;
		case 11: easeFunction = EaseQuadInOut.getInstance(); break;
		case 12: easeFunction = EaseQuadOut.getInstance(); break;
		
		case 13: easeFunction = EaseSineIn.getInstance(); break;
		case 14: easeFunction = EaseSineInOut.getInstance(); break;
		case 15: easeFunction = EaseSineOut.getInstance(); break;
		
		}
		
		return easeFunction;
	}
	
	PathModifier.Path getRandomPath(float x, float y)
	{
		Random random = new Random();
		
		// Creates 2 to 11 waypoints, spaced evenly in y from the start down to -size. For example,
		// with y 800, size 100 and 4 points, yDelta is 300, giving 800, 500, 200 and -100.
		int pathPointsCount = random.nextInt(10) + 2;
		float yHeight = y;
		float yDelta = (size + yHeight) / (pathPointsCount - 1);
		
		PathModifier.Path path = new PathModifier.Path(pathPointsCount);
		path.to(x, yHeight);
		yHeight -= yDelta;
		
		// The first waypoint is added above, so this loop adds the remaining pathPointsCount - 1
		// waypoints.
		for(int i = 0; i < pathPointsCount - 1; i++)
		{
			// Random x from size/2 up to cameraWidth - size/2, so the beetle stays on the screen.
			float randomX = size / 2 + random.nextFloat() * (Prefs.cameraWidth - size);
			path.to(randomX, yHeight);
			yHeight -= yDelta;
		}
		
		return path;
	}
}
