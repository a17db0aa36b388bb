/* Stand-in for AndEngine (not served here): the game loop. While started it runs a frame every
   16 ms on the main thread (so the main looper's clock drives it): first the runnables queued with
   runOnUpdateThread, then its update handlers, then the scene. Touches on the surface view are
   mapped from the view's size onto the camera (y pointing up) and handed to the scene. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Frames run from a main-thread Handler, so queued runnables, update handlers, the scene and touch
 * handling all share the UI thread; AndEngine instead runs updates on its own update thread and
 * draws on a separate render thread, and neither thread exists here.
 */
public class Engine implements View.OnTouchListener {

    static final long FRAME_MILLIS = 16;

    private final EngineOptions mEngineOptions;
    private final Camera mCamera;
    private Scene mScene;
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;
    private long mLastTick;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float secondsElapsed = (now - mLastTick) / 1000f;
            mLastTick = now;
            onUpdate(secondsElapsed);
            if (mRunning) {
                mHandler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public Engine(EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
        mCamera = pEngineOptions.getCamera();
    }

    public EngineOptions getEngineOptions() {
        return mEngineOptions;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    /**
     * Always returns a manager, whereas AndEngine throws IllegalStateException here unless the
     * EngineOptions asked for sound; getMusicManager below likewise ignores the music option.
     */
    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public synchronized void start() {
        if (!mRunning) {
            mRunning = true;
            mLastTick = SystemClock.uptimeMillis();
            mHandler.postDelayed(mFrame, FRAME_MILLIS);
        }
    }

    public synchronized void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        return mUpdateHandlers.remove(pUpdateHandler);
    }

    /** Runs the runnable at the start of the next frame. */
    public void runOnUpdateThread(Runnable pRunnable) {
        synchronized (mUpdateThreadRunnables) {
            mUpdateThreadRunnables.add(pRunnable);
        }
    }

    void onUpdate(float pSecondsElapsed) {
        ArrayList<Runnable> runnables;
        synchronized (mUpdateThreadRunnables) {
            runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
            mUpdateThreadRunnables.clear();
        }
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            handler.onUpdate(pSecondsElapsed);
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
    }

    /** Takes every touch while running (so the whole gesture comes here); areas may ignore it. */
    @Override
    public boolean onTouch(View pView, MotionEvent pMotionEvent) {
        if (!mRunning || mScene == null || pView.getWidth() == 0 || pView.getHeight() == 0) {
            return false;
        }
        switch (pMotionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                onTouch(pView, pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                onTouch(pView, pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                int action = pMotionEvent.getActionMasked() == MotionEvent.ACTION_MOVE
                        ? TouchEvent.ACTION_MOVE : TouchEvent.ACTION_CANCEL;
                for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
                    onTouch(pView, pMotionEvent, i, action);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onTouch(View pView, MotionEvent pMotionEvent, int pPointerIndex, int pAction) {
        int pointerID = pMotionEvent.getPointerId(pPointerIndex);
        if (pointerID != 0 && !mEngineOptions.getTouchOptions().needsMultiTouch()) {
            return;
        }
        float x = mCamera.getXMin() + pMotionEvent.getX(pPointerIndex) / pView.getWidth() * mCamera.getWidth();
        float y = mCamera.getYMin() + (1 - pMotionEvent.getY(pPointerIndex) / pView.getHeight()) * mCamera.getHeight();
        mScene.onSceneTouchEvent(new TouchEvent(x, y, pAction, pointerID));
    }
}
