/* Stand-in for AndEngine (not served here): keeps the textures that were loaded. */
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {

    private final List<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

    public synchronized boolean loadTexture(ITexture pTexture) {
        if (mTexturesLoaded.contains(pTexture)) {
            return false;
        }
        mTexturesLoaded.add(pTexture);
        return true;
    }

    public synchronized boolean isTextureLoaded(ITexture pTexture) {
        return mTexturesLoaded.contains(pTexture);
    }
}
