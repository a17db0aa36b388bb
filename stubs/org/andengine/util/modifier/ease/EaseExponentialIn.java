/* Stand-in for AndEngine (not served here): an ease function, exponential, speeding up. */
package org.andengine.util.modifier.ease;

public class EaseExponentialIn implements IEaseFunction {

    private static EaseExponentialIn INSTANCE;

    private EaseExponentialIn() {
    }

    public static EaseExponentialIn getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseExponentialIn();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return p == 0 ? 0 : (float) Math.pow(2, 10 * (p - 1));
    }
}
