/* Stand-in for AndEngine (not served here): an ease function, quadratic, slowing down. */
package org.andengine.util.modifier.ease;

public class EaseQuadOut implements IEaseFunction {

    private static EaseQuadOut INSTANCE;

    private EaseQuadOut() {
    }

    public static EaseQuadOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseQuadOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return 1 - (1 - p) * (1 - p);
    }
}
