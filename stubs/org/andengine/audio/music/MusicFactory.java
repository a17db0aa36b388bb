/* Stand-in for AndEngine (not served here): makes a music from a file under the assets' base path;
   a missing file is an IOException. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {

    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
            throws IOException {
        String path = sAssetBasePath + pAssetPath;
        InputStream in = pContext.getAssets().open(path);
        in.close();
        return new Music(pMusicManager, path);
    }
}
