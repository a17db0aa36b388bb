/* Stand-in for AndEngine (not served here): fades an entity's alpha from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends SingleValueSpanEntityModifier {

    public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
        this(pDuration, pFromAlpha, pToAlpha, null);
    }

    public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha,
            IEntityModifierListener pModifierListener) {
        super(pDuration, pFromAlpha, pToAlpha, pModifierListener);
    }

    @Override
    protected void onSetValue(IEntity pItem, float pValue, float pPercentage) {
        pItem.setAlpha(pValue);
    }
}
