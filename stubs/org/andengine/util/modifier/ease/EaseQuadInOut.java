/* Stand-in for AndEngine (not served here): an ease function, quadratic, speeding up then slowing down. */
package org.andengine.util.modifier.ease;

public class EaseQuadInOut implements IEaseFunction {

    private static EaseQuadInOut INSTANCE;

    private EaseQuadInOut() {
    }

    public static EaseQuadInOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseQuadInOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return p < 0.5f ? 2 * p * p : 1 - 2 * (1 - p) * (1 - p);
    }
}
