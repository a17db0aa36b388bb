/*
 * Splat sprite left where a beetle was smashed. Show copies the beetle's position, scale and
 * rotation and attaches the splat at z index 2, beneath live beetles. DisappearAndDestroySelf
 * fades it out and, when the fade ends, detaches and disposes it on the engine's update thread.
 */
package com.gallarel.cockroachsmasher.objects;

import javax.microedition.khronos.opengles.GL10;

import com.gallarel.cockroachsmasher.other.Tags;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SmashedBeetle extends Sprite {
	Scene scene;
	Engine engine;
	
	public SmashedBeetle(Engine _engine, float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) 
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		engine = _engine;
		setTag(Tags.BEETLESMASHED);
	}
	
	public void Show(Scene _scene, Sprite beetle)
	{
		scene = _scene;
		setPosition(beetle);
		setScale(beetle.getScaleX(), beetle.getScaleY());
		setRotation(beetle.getRotation());
		scene.attachChild(this);
		setZIndex(2);
		scene.sortChildren();
	}
	
	void DestroySelf()
	{
		engine.runOnUpdateThread(new Runnable() 
		{
			@Override
			public void run() {
				SmashedBeetle.this.detachSelf();
				SmashedBeetle.this.dispose();
			}
		});
	}
	
	public void DisappearAndDestroySelf(float duration)
	{	
		// Standard alpha blending, so that the alpha going from 1 to 0 shows as a fade.
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.registerEntityModifier(new AlphaModifier(duration, 1, 0){
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
			}
		@Override
			protected void onModifierFinished(IEntity pItem) {
				// Removal waits until the fade has finished; DestroySelf then queues the detach
				// and dispose on the update thread.
				super.onModifierFinished(pItem);
				DestroySelf();
			}
		});
	}
}
