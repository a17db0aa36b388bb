/* Stand-in for AndEngine (not served here): an ease function, quarter circle, speeding up. */
package org.andengine.util.modifier.ease;

public class EaseCircularIn implements IEaseFunction {

    private static EaseCircularIn INSTANCE;

    private EaseCircularIn() {
    }

    public static EaseCircularIn getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseCircularIn();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return 1 - (float) Math.sqrt(1 - p * p);
    }
}
