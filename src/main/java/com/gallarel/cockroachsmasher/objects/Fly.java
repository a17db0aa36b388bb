package com.gallarel.cockroachsmasher.objects;

import com.gallarel.cockroachsmasher.GameActivity;
import com.gallarel.cockroachsmasher.other.Function;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Moves and is smashed like a normal beetle; it is counted as a beetle and as a fly.
 */
public class Fly extends NormalBeetle {

	public Fly(GameActivity gameActivity, Scene _scene, float x, float y, float scale, float speed, int framesCount, ITiledTextureRegion ttRegion, ITextureRegion mirror, VertexBufferObjectManager vbo, Function _function, Sound touchSound) 
	{
		super(gameActivity, _scene, x, y, scale, speed, framesCount, ttRegion, mirror, vbo, _function, touchSound);
	}
	
	void DestroySelf()
	{
		// Lowers the fly count as well, so the buzz stops with the last fly.
		gameActivity.DecreaseFliesCount();
		super.DestroySelf();
	}
}
