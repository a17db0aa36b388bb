/* Stand-in for AndEngine (not served here): an ease function, constant speed. */
package org.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {

    private static EaseLinear INSTANCE;

    private EaseLinear() {
    }

    public static EaseLinear getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseLinear();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return p;
    }
}
