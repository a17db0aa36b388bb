/* Stand-in for AndEngine (not served here): a modifier of an entity. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

    interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
    }
}
