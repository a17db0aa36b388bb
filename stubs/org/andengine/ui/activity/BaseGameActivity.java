/* Stand-in for AndEngine (not served here): the activity a game runs in. onCreate makes the engine
   from the game's options and sets the surface view as content. The first onResume creates the game
   (resources, scene, populated scene, created) and starts the engine; onPause stops it and later
   onResumes start it again. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {

    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameCreated;
    private boolean mGamePaused = true;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        EngineOptions engineOptions = onCreateEngineOptions();
        mEngine = new Engine(engineOptions);
        if (engineOptions.isFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Every orientation other than PORTRAIT_FIXED becomes fixed landscape in this stub.
        // AndEngine maps each ScreenOrientation separately, so PORTRAIT_SENSOR and
        // LANDSCAPE_SENSOR get the sensor-driven orientations there.
        setRequestedOrientation(engineOptions.getScreenOrientation() == ScreenOrientation.PORTRAIT_FIXED
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        onSetContentView();
    }

    protected void onSetContentView() {
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        setContentView(mRenderSurfaceView, createSurfaceViewLayoutParams());
    }

    protected static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        if (mGameCreated) {
            onResumeGame();
        } else {
            // In this stub the game is created on the first onResume. AndEngine starts game
            // creation from the render surface's creation callback instead.
            onCreateGame();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!mGamePaused) {
            onPauseGame();
        }
    }

    @Override
    protected void onDestroy() {
        // This stub only stops the engine here. AndEngine's onDestroy also destroys the engine and
        // calls the game's resource and game teardown callbacks.
        mEngine.stop();
        super.onDestroy();
    }

    private void onCreateGame() {
        try {
            onCreateResources(new OnCreateResourcesCallback() {
                @Override
                public void onCreateResourcesFinished() {
                    try {
                        onCreateScene(new OnCreateSceneCallback() {
                            @Override
                            public void onCreateSceneFinished(Scene pScene) {
                                mEngine.setScene(pScene);
                                try {
                                    onPopulateScene(pScene, new OnPopulateSceneCallback() {
                                        @Override
                                        public void onPopulateSceneFinished() {
                                            onGameCreated();
                                            onResumeGame();
                                        }
                                    });
                                } catch (IOException e) {
                                    throw new IllegalStateException(e);
                                }
                            }
                        });
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void onGameCreated() {
        mGameCreated = true;
    }

    @Override
    public synchronized void onResumeGame() {
        mEngine.start();
        mGamePaused = false;
    }

    @Override
    public synchronized void onPauseGame() {
        mGamePaused = true;
        mEngine.stop();
    }

    public Engine getEngine() {
        return mEngine;
    }

    public boolean isGameLoaded() {
        return mGameCreated;
    }

    public boolean isGamePaused() {
        return mGamePaused;
    }

    public void runOnUpdateThread(Runnable pRunnable) {
        mEngine.runOnUpdateThread(pRunnable);
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }
}
