/* Stand-in for AndEngine (not served here): an ease function, cubic, speeding up. */
package org.andengine.util.modifier.ease;

public class EaseCubicIn implements IEaseFunction {

    private static EaseCubicIn INSTANCE;

    private EaseCubicIn() {
    }

    public static EaseCubicIn getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseCubicIn();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return p * p * p;
    }
}
