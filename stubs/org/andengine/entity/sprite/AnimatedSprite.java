/* Stand-in for AndEngine (not served here): a sprite over a tiled region (its size is one tile) that
   steps through tiles, each shown for its own number of milliseconds, looping. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Unlike AndEngine, where AnimatedSprite extends TiledSprite and a tile can be set directly, this
 * stub extends Sprite, so the tile index changes only through animate, the update loop and
 * stopAnimation.
 */
public class AnimatedSprite extends Sprite {

    private int mCurrentTileIndex;
    private long[] mFrameDurations;
    private int[] mFrames;
    private long mAnimationMillis;
    private float mAnimationProgress;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void animate(long[] pFrameDurations, int[] pFrames) {
        mFrameDurations = pFrameDurations;
        mFrames = pFrames;
        mAnimationMillis = 0;
        for (long duration : pFrameDurations) {
            mAnimationMillis += duration;
        }
        mAnimationProgress = 0;
        if (pFrames.length > 0) {
            mCurrentTileIndex = pFrames[0];
        }
    }

    public boolean isAnimationRunning() {
        return mFrameDurations != null;
    }

    public void stopAnimation(int pTileIndex) {
        mFrameDurations = null;
        mFrames = null;
        mCurrentTileIndex = pTileIndex;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (mFrameDurations != null && mAnimationMillis > 0) {
            mAnimationProgress = (mAnimationProgress + pSecondsElapsed * 1000) % mAnimationMillis;
            float left = mAnimationProgress;
            for (int i = 0; i < mFrames.length; i++) {
                if (left < mFrameDurations[i]) {
                    mCurrentTileIndex = mFrames[i];
                    break;
                }
                left -= mFrameDurations[i];
            }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }
}
