/* Stand-in for AndEngine (not served here): how a game wants its engine: full screen, orientation,
   resolution policy, camera, and the render, audio and touch options. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {

    private final boolean mFullscreen;
    private final ScreenOrientation mScreenOrientation;
    /**
     * Typed as the fill policy alone, where AndEngine accepts any resolution policy through its
     * resolution-policy interface.
     */
    private final FillResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private final RenderOptions mRenderOptions = new RenderOptions();
    private final AudioOptions mAudioOptions = new AudioOptions();
    private final TouchOptions mTouchOptions = new TouchOptions();

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
            FillResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mFullscreen = pFullscreen;
        mScreenOrientation = pScreenOrientation;
        mResolutionPolicy = pResolutionPolicy;
        mCamera = pCamera;
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    public ScreenOrientation getScreenOrientation() {
        return mScreenOrientation;
    }

    public FillResolutionPolicy getResolutionPolicy() {
        return mResolutionPolicy;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public RenderOptions getRenderOptions() {
        return mRenderOptions;
    }

    public AudioOptions getAudioOptions() {
        return mAudioOptions;
    }

    public TouchOptions getTouchOptions() {
        return mTouchOptions;
    }

    public static class RenderOptions {
        private boolean mDithering;

        public void setDithering(boolean pDithering) {
            mDithering = pDithering;
        }

        public boolean isDithering() {
            return mDithering;
        }
    }

    public static class AudioOptions {
        private boolean mNeedsSound, mNeedsMusic;

        public void setNeedsSound(boolean pNeedsSound) {
            mNeedsSound = pNeedsSound;
        }

        public boolean needsSound() {
            return mNeedsSound;
        }

        public void setNeedsMusic(boolean pNeedsMusic) {
            mNeedsMusic = pNeedsMusic;
        }

        public boolean needsMusic() {
            return mNeedsMusic;
        }
    }

    public static class TouchOptions {
        private boolean mNeedsMultiTouch;

        public void setNeedsMultiTouch(boolean pNeedsMultiTouch) {
            mNeedsMultiTouch = pNeedsMultiTouch;
        }

        public boolean needsMultiTouch() {
            return mNeedsMultiTouch;
        }
    }
}
