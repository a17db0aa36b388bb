/*
 * Sprite used as a button, with a separate Text label attached directly to the scene rather than
 * to the sprite. Since the label is not a child of the sprite, overrides forward z-index,
 * visibility, scale and entity modifiers to it. Touch down shrinks both by 0.1 and touch up
 * restores their scales.
 */
package com.gallarel.cockroachsmasher.other;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextButton extends Sprite {
	
	float scaleBackground=1, scaleText=0.6f;
	public Text label;

	public TextButton(Scene scene, float pX, float pY,
			ITextureRegion pTextureRegion, Font font, String text, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		label = new Text(pX, pY-5, font, text, pVertexBufferObjectManager);
		label.setScale(scaleText);
		scene.attachChild(label);
	}
	
	@Override
	public void setZIndex(int pZIndex) {
		// One above the background so the label sorts in front of it.
		label.setZIndex(pZIndex+1);
		super.setZIndex(pZIndex);
	}
	
	@Override
	public void setVisible(boolean pVisible) {
		label.setVisible(pVisible);
		super.setVisible(pVisible);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pSceneTouchEvent.isActionDown()){
			this.setScale(scaleBackground-0.1f);
			// Must follow the sprite's setScale, which also rescales the label; otherwise the
			// label would stay at 0.9 instead of 0.5.
			label.setScale(scaleText-0.1f);
		} else if(pSceneTouchEvent.isActionUp()){
			this.setScale(scaleBackground);
			label.setScale(scaleText);
		}
		// Returns true for every touch action, whether down, up or any other.
		return true;
	}
	
	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		label.registerEntityModifier(pEntityModifier);
		super.registerEntityModifier(pEntityModifier);
	}
	
	@Override
	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
		label.unregisterEntityModifier(pEntityModifier);
		return super.unregisterEntityModifier(pEntityModifier);
	}
	
	@Override
	public void setScale(float pScale) {
		label.setScale(pScale);
		super.setScale(pScale);
	}

}
