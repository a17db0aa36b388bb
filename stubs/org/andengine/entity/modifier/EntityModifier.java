/* Stand-in for AndEngine (not served here): the timing of an entity modifier. It starts on its first
   update (setting the initial value), runs for its duration and then finishes; its listener hears
   both. The owning entity drops it once it has finished. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {

    protected final float mDuration;
    protected float mSecondsElapsed;
    private boolean mStarted, mFinished;
    protected final IEntityModifierListener mModifierListener;

    public EntityModifier(float pDuration, IEntityModifierListener pModifierListener) {
        mDuration = pDuration;
        mModifierListener = pModifierListener;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onSetInitialValue(pItem);
            onModifierStarted(pItem);
        }
        float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        onSetValue(pItem, mSecondsElapsed);
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    protected void onModifierStarted(IEntity pItem) {
        if (mModifierListener != null) {
            mModifierListener.onModifierStarted(this, pItem);
        }
    }

    protected void onModifierFinished(IEntity pItem) {
        if (mModifierListener != null) {
            mModifierListener.onModifierFinished(this, pItem);
        }
    }

    protected abstract void onSetInitialValue(IEntity pItem);

    /** Sets the value for the seconds spent so far (0 to the duration). */
    protected abstract void onSetValue(IEntity pItem, float pSecondsElapsed);
}
