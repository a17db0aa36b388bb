/* Stand-in for AndEngine (not served here): keeps the fonts that were loaded. */
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

public class FontManager {

    private final List<IFont> mFontsLoaded = new ArrayList<IFont>();

    public synchronized void loadFont(IFont pFont) {
        if (!mFontsLoaded.contains(pFont)) {
            mFontsLoaded.add(pFont);
        }
    }

    public synchronized boolean isFontLoaded(IFont pFont) {
        return mFontsLoaded.contains(pFont);
    }
}
