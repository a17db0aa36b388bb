/* Stand-in for AndEngine (not served here): an ease function, quarter sine, slowing down. */
package org.andengine.util.modifier.ease;

public class EaseSineOut implements IEaseFunction {

    private static EaseSineOut INSTANCE;

    private EaseSineOut() {
    }

    public static EaseSineOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseSineOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return (float) Math.sin(p * Math.PI / 2);
    }
}
