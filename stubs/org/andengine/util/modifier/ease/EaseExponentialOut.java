/* Stand-in for AndEngine (not served here): an ease function, exponential, slowing down. */
package org.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {

    private static EaseExponentialOut INSTANCE;

    private EaseExponentialOut() {
    }

    public static EaseExponentialOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseExponentialOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return p == 1 ? 1 : 1 - (float) Math.pow(2, -10 * p);
    }
}
