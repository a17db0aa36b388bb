/* Stand-in for AndEngine (not served here): an ease function, half cosine, speeding up then slowing down. */
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {

    private static EaseSineInOut INSTANCE;

    private EaseSineInOut() {
    }

    public static EaseSineInOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseSineInOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return 0.5f * (1 - (float) Math.cos(p * Math.PI));
    }
}
