/* Stand-in for AndEngine (not served here): makes a sound from a file under the assets' base path;
   a missing file is an IOException. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {

    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
            throws IOException {
        String path = sAssetBasePath + pAssetPath;
        InputStream in = pContext.getAssets().open(path);
        in.close();
        return new Sound(pSoundManager, path);
    }
}
