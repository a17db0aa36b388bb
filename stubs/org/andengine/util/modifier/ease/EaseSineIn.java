/* Stand-in for AndEngine (not served here): an ease function, quarter sine, speeding up. */
package org.andengine.util.modifier.ease;

public class EaseSineIn implements IEaseFunction {

    private static EaseSineIn INSTANCE;

    private EaseSineIn() {
    }

    public static EaseSineIn getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseSineIn();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return 1 - (float) Math.cos(p * Math.PI / 2);
    }
}
