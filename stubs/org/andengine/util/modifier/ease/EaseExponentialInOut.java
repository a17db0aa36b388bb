/* Stand-in for AndEngine (not served here): an ease function, exponential, speeding up then slowing down. */
package org.andengine.util.modifier.ease;

public class EaseExponentialInOut implements IEaseFunction {

    private static EaseExponentialInOut INSTANCE;

    private EaseExponentialInOut() {
    }

    public static EaseExponentialInOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseExponentialInOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        if (p == 0 || p == 1) {
            return p;
        }
        return p < 0.5f ? 0.5f * (float) Math.pow(2, 20 * p - 10) : 1 - 0.5f * (float) Math.pow(2, 10 - 20 * p);
    }
}
