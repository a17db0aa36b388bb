/* Stand-in for AndEngine (not served here): the root entity of what the engine shows. It keeps the
   touch areas and hands each touch (in scene coordinates) to the most recently registered area
   that contains it; with binding on, later events of the same finger go to the area it pressed. */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private final SparseArray<ITouchArea> mTouchAreaBindings = new SparseArray<ITouchArea>();
    private boolean mTouchAreaBindingOnActionDownEnabled, mTouchAreaBindingOnActionMoveEnabled;
    private SpriteBackground mBackground;

    /**
     * This stub takes only a SpriteBackground and never draws it, unlike AndEngine, whose
     * setBackground takes any IBackground and draws it each frame.
     */
    public void setBackground(SpriteBackground pBackground) {
        mBackground = pBackground;
    }

    public SpriteBackground getBackground() {
        return mBackground;
    }

    public void registerTouchArea(ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) {
        for (int i = mTouchAreaBindings.size() - 1; i >= 0; i--) {
            if (mTouchAreaBindings.valueAt(i) == pTouchArea) {
                mTouchAreaBindings.removeAt(i);
            }
        }
        return mTouchAreas.remove(pTouchArea);
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
    }

    public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionMoveEnabled = pEnabled;
    }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        int pointer = pSceneTouchEvent.getPointerID();
        ITouchArea bound = mTouchAreaBindings.get(pointer);
        if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
            mTouchAreaBindings.remove(pointer);
        }
        if (bound != null && !pSceneTouchEvent.isActionDown()) {
            return onAreaTouchEvent(pSceneTouchEvent, bound);
        }
        ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            ITouchArea area = areas.get(i);
            if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
                    && onAreaTouchEvent(pSceneTouchEvent, area)) {
                if ((pSceneTouchEvent.isActionDown() && mTouchAreaBindingOnActionDownEnabled)
                        || (pSceneTouchEvent.isActionMove() && mTouchAreaBindingOnActionMoveEnabled)) {
                    if (mTouchAreas.contains(area)) {
                        mTouchAreaBindings.put(pointer, area);
                    }
                }
                return true;
            }
        }
        // An unhandled touch gives false at once in this stub, unlike AndEngine, which first hands
        // the touch to a child scene if one is set, and ends by passing it to the scene's
        // IOnSceneTouchListener if one is set.
        return false;
    }

    private boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea) {
        float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(),
                pSceneTouchEvent.getY());
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
