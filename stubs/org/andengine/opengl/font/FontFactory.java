/* Stand-in for AndEngine (not served here): makes a font from a font file under the assets' base path. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {

    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Font createFromAsset(FontManager pFontManager, ITexture pTexture, AssetManager pAssetManager,
            String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
        return new Font(pFontManager, pTexture, Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath),
                pSize, pAntiAlias, pColor);
    }
}
