/* Stand-in for AndEngine (not served here): something called on every engine frame with the seconds
   since the last one. */
package org.andengine.engine.handler;

public interface IUpdateHandler {

    void onUpdate(float pSecondsElapsed);

    void reset();
}
