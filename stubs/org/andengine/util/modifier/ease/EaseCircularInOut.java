/* Stand-in for AndEngine (not served here): an ease function, two quarter circles, speeding up then slowing down. */
package org.andengine.util.modifier.ease;

public class EaseCircularInOut implements IEaseFunction {

    private static EaseCircularInOut INSTANCE;

    private EaseCircularInOut() {
    }

    public static EaseCircularInOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseCircularInOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        if (p < 0.5f) {
            return 0.5f * (1 - (float) Math.sqrt(1 - 4 * p * p));
        }
        return 0.5f * (1 + (float) Math.sqrt(1 - (2 * p - 2) * (2 * p - 2)));
    }
}
