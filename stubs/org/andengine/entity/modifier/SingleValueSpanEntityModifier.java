/* Stand-in for AndEngine (not served here): a modifier that moves one value linearly from a start to
   an end value over its duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {

    private final float mFromValue, mToValue;

    public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue,
            IEntityModifierListener pModifierListener) {
        super(pDuration, pModifierListener);
        mFromValue = pFromValue;
        mToValue = pToValue;
    }

    @Override
    protected void onSetInitialValue(IEntity pItem) {
        onSetValue(pItem, mFromValue, 0);
    }

    @Override
    protected void onSetValue(IEntity pItem, float pSecondsElapsed) {
        float percentage = mDuration > 0 ? pSecondsElapsed / mDuration : 1;
        onSetValue(pItem, mFromValue + (mToValue - mFromValue) * percentage, percentage);
    }

    protected abstract void onSetValue(IEntity pItem, float pValue, float pPercentage);
}
