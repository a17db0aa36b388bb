/* Stand-in for AndEngine (not served here): maps the time spent in a span to the fraction of the
   span's change done so far (0 at the start, 1 at the end). */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {

    float getPercentage(float pSecondsElapsed, float pDuration);
}
