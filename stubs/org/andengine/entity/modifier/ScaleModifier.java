/* Stand-in for AndEngine (not served here): scales an entity from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends SingleValueSpanEntityModifier {

    public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
        this(pDuration, pFromScale, pToScale, null);
    }

    public ScaleModifier(float pDuration, float pFromScale, float pToScale,
            IEntityModifierListener pModifierListener) {
        super(pDuration, pFromScale, pToScale, pModifierListener);
    }

    @Override
    protected void onSetValue(IEntity pItem, float pValue, float pPercentage) {
        pItem.setScale(pValue);
    }
}
