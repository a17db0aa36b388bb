/* Stand-in for AndEngine (not served here): the view the game is shown on. Nothing is drawn; its touches
   go to the engine, which maps them onto the camera and hands them to the scene. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {

    private Engine mEngine;

    public RenderSurfaceView(Context pContext) {
        super(pContext);
    }

    public void setRenderer(Engine pEngine, IRendererListener pRendererListener) {
        mEngine = pEngine;
        setOnTouchListener(pEngine);
    }

    public Engine getEngine() {
        return mEngine;
    }
}
