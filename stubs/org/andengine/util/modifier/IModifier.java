/* Stand-in for AndEngine (not served here): a modifier that changes an item over a duration and
   tells its listener when it starts and finishes. */
package org.andengine.util.modifier;

public interface IModifier<T> {

    /** Advances by the given seconds; returns the seconds it used. */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
