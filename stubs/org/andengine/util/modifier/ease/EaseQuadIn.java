/* Stand-in for AndEngine (not served here): an ease function, quadratic, speeding up. */
package org.andengine.util.modifier.ease;

public class EaseQuadIn implements IEaseFunction {

    private static EaseQuadIn INSTANCE;

    private EaseQuadIn() {
    }

    public static EaseQuadIn getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseQuadIn();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return p * p;
    }
}
