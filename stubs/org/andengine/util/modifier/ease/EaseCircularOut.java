/* Stand-in for AndEngine (not served here): an ease function, quarter circle, slowing down. */
package org.andengine.util.modifier.ease;

public class EaseCircularOut implements IEaseFunction {

    private static EaseCircularOut INSTANCE;

    private EaseCircularOut() {
    }

    public static EaseCircularOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseCircularOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return (float) Math.sqrt(1 - (p - 1) * (p - 1));
    }
}
