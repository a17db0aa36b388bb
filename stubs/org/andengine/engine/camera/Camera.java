/* Stand-in for AndEngine (not served here): the part of the scene shown on the surface view; the
   engine maps the view onto it to place touches in scene coordinates. */
package org.andengine.engine.camera;

public class Camera {

    private final float mXMin, mYMin, mWidth, mHeight;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mXMin = pX;
        mYMin = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
