/* Stand-in for AndEngine (not served here): an ease function, cubic, slowing down. */
package org.andengine.util.modifier.ease;

public class EaseCubicOut implements IEaseFunction {

    private static EaseCubicOut INSTANCE;

    private EaseCubicOut() {
    }

    public static EaseCubicOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseCubicOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return 1 - (1 - p) * (1 - p) * (1 - p);
    }
}
