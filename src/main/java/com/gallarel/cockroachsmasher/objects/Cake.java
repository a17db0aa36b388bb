/*
 * Shows a cake as separate piece sprites at z index 5, each placed at the point with the same
 * index. Eating removes the pieces one at a time, starting from the end.
 */
package com.gallarel.cockroachsmasher.objects;

import com.gallarel.cockroachsmasher.other.Point;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Cake 
{
	Engine engine;
	Scene scene;
	Sprite[] pieces;
	
	public int piecesCount;
	
	public Cake(Engine engine, Scene scene, ITextureRegion ttRegions[], Point points[], VertexBufferObjectManager vbo)
	{
		this.engine = engine;
		this.pieces = new Sprite[ttRegions.length];
		
		for(int i = 0; i < ttRegions.length; i++)
		{
			pieces[i] = new Sprite(points[i].x, points[i].y, ttRegions[i], vbo);
			pieces[i].setZIndex(5);
			scene.attachChild(pieces[i]);
		}
		piecesCount = pieces.length;
	}
	
	public void Eat()
	{
		// Fades the last remaining piece over 2 seconds. With 3 pieces, the first call fades index
		// 2 and leaves piecesCount at 2. At zero the call does nothing.
		if(piecesCount > 0){
			int index = piecesCount - 1;
			pieces[index].registerEntityModifier(new AlphaModifier(2, 1, 0));
			piecesCount--;
		}
	}
	
	public void Destroy()
	{
		engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				// Removes every piece, whether it has faded or not.
				for(int i = 0; i < pieces.length; i++)
				{
					pieces[i].detachSelf();
					pieces[i].dispose();
				}
			}
		});
	}
}
