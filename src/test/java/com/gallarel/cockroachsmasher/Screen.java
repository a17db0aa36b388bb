/*
 * Launches a BaseGameActivity under Robolectric, waits until its loaded scene has children, and
 * then acts as a user. touch maps a scene point in camera units to window pixels on the
 * RenderSurfaceView and dispatches it through the decor view, and advance moves the main looper's
 * clock. Tests then read back the strings of the scene's visible Text children.
 */
package com.gallarel.cockroachsmasher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gallarel.cockroachsmasher.other.Prefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testsupport.ContentServer;

/** Starts a game screen and drives it as a user: touches on its surface view, time passing. */
final class Screen {

    static <T extends BaseGameActivity> T start(Class<T> activityClass) throws InterruptedException {
        return launch(activityClass).get();
    }

    static <T extends BaseGameActivity> ActivityController<T> launch(Class<T> activityClass)
            throws InterruptedException {
        // setup takes the activity through create, start and resume; the wait that follows allows
        // up to 10 s for the asset load.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        final T activity = controller.get();
        // The assets load off the main thread; the loaded scene replaces the empty splash scene.
        ContentServer.awaitMain(() -> scene(activity).getChildCount() > 0);
        return controller;
    }

    static Scene scene(BaseGameActivity activity) {
        return activity.getEngine().getScene();
    }

    static void advance(double seconds) {
        // Seconds become whole milliseconds by truncation, so 0.016 s is 16 ms; tasks due within
        // that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Touches the window where the surface view shows the scene point (x, y) (y up, camera units). */
    static void touch(BaseGameActivity activity, int action, float x, float y) {
        View window = activity.getWindow().getDecorView();
        View view = surface(window);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Scales x by the view's width and flips y, since scene y grows upward: y = cameraHeight
        // lands on the view's top row at[1], and y = 0 on its bottom edge.
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x / Prefs.cameraWidth * view.getWidth(),
                at[1] + (1 - y / Prefs.cameraHeight) * view.getHeight(), 0);
        // Sent to the decor view so the event travels the normal dispatch path down to the surface
        // view.
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(BaseGameActivity activity, float x, float y) {
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_UP, x, y);
    }

    static void tap(BaseGameActivity activity, IEntity entity) {
        tap(activity, entity.getX(), entity.getY());
    }

    /** The strings of the visible texts on the scene. */
    static List<String> texts(Scene scene) {
        List<String> texts = new ArrayList<>();
        // Only the scene's direct children are read, in child order, so texts nested inside other
        // entities are not listed.
        for (int i = 0; i < scene.getChildCount(); i++) {
            IEntity e = scene.getChildByIndex(i);
            if (e instanceof Text && e.isVisible()) {
                texts.add(((Text) e).getText().toString());
            }
        }
        return texts;
    }

    private static View surface(View view) {
        // Depth-first search that returns the first RenderSurfaceView found, or null when the tree
        // has none.
        if (view instanceof RenderSurfaceView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = surface(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Screen() {
    }
}
