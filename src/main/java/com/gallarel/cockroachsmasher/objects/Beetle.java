/*
 * Base sprite for the crawling enemies. The constructor scales it, turns it 180 degrees, registers
 * it for touches and attaches it to the scene at z index 3. A touch-down calls OnTouchAction,
 * which subclasses override to score and smash. getAngle gives subclasses a heading to turn
 * toward, and DestroySelf lowers the activity's beetle count before removing the sprite on the
 * update thread.
 */
package com.gallarel.cockroachsmasher.objects;

import javax.microedition.khronos.opengles.GL10;

import com.gallarel.cockroachsmasher.GameActivity;
import com.gallarel.cockroachsmasher.other.Point;
import com.gallarel.cockroachsmasher.other.Tags;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class Beetle extends AnimatedSprite
{
	protected float speed;
	protected float size;
	Scene scene;
	GameActivity gameActivity;
	VertexBufferObjectManager vbo;
	SmashedBeetle smashedBeetle;
	int framesCount = 0;
	Sound touchSound;
	/**
	 * Set to false once the beetle has cost the player a life, so it takes at most one life.
	 */
	public Boolean isHungry = true; 
	
	public Beetle(GameActivity gameActivity, Scene _scene, float x, float y, float scale, float speed, int framesCount, ITiledTextureRegion ttRegion, ITextureRegion mirror, VertexBufferObjectManager 	vbo, Sound touchSound) 
	{
		super(x, y, ttRegion, vbo);
		this.gameActivity = gameActivity;
		
		setScale(scale);
		setRotation(180);
		this.speed = speed;
		// speed and framesCount are assigned before attachChild, because attaching calls
		// onAttached, and that is where subclasses start their animation from these fields.
		this.framesCount = framesCount;
		
		scene = _scene;
		scene.registerTouchArea(this);
		scene.attachChild(this);
		setZIndex(3);
		setTag(Tags.BEETLE);
		scene.sortChildren();
		
		this.vbo = vbo;
		if(mirror != null){
			smashedBeetle = new SmashedBeetle(this.gameActivity.getEngine(), 0, 0, mirror, this.vbo);
		}
		// This is the scaled on-screen height. Subclasses use it as the distance past the top edge
		// before a beetle counts as gone.
		size = getHeight() * getScaleY();
		
		this.touchSound = touchSound;
	}
	
	public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY)
	{
		if(touchEvent.getAction() == TouchEvent.ACTION_DOWN)
        {
        	OnTouchAction();
        }
        return true;
	}

	void OnTouchAction(){ }
	
	/**
	 * Returns the angle in degrees, from 0 to 90, between the move from firstPoint to secondPoint
	 * and the vertical axis. For example, a move of (3, -4) gives acos(4/5), about 36.9 degrees.
	 * With no vertical movement the ratio is 0/0, and the resulting NaN is returned as 90.
	 */
	float getAngle(Point firstPoint, Point secondPoint)
	{
		Point p1 = new Point(secondPoint.x - firstPoint.x, secondPoint.y - firstPoint.y);
		Point p2 = new Point(0, secondPoint.y - firstPoint.y);
		double angle = (p1.x*p2.x + p1.y*p2.y)/(Math.sqrt(p1.x*p1.x+p1.y*p1.y) * Math.sqrt(p2.x*p2.x+p2.y*p2.y));	
		float val = (float) Math.acos(angle);
		if(Float.isNaN(val)){
			return 90;
		}
		return val * 57.2957795f;
	}
	
	void DestroySelf(){
		gameActivity.DecreaseBeetlesCount();
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				Beetle.this.detachSelf();
				Beetle.this.dispose();
			}
		});
	}
	
	public void DisappearAndDestroySelf(float duration)
	{
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.registerEntityModifier(new AlphaModifier(duration, 1, 0, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { }
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				DestroySelf();
			}
		}));
	}
}
