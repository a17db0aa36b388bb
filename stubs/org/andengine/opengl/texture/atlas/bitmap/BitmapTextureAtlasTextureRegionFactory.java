/* Stand-in for AndEngine (not served here): makes texture regions from images under the assets'
   base path, sized from the image file (a tiled region is cut into columns x rows tiles). */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
            AssetManager pAssetManager, String pAssetPath, int pTextureX, int pTextureY) {
        BitmapFactory.Options size = readSize(pAssetManager, sAssetBasePath + pAssetPath);
        // This stub only reads the image size and checks that it fits, unlike AndEngine, which
        // also places the image on the atlas as a source.
        pBitmapTextureAtlas.checkSourcePosition(pTextureX, pTextureY, size.outWidth, size.outHeight);
        return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size.outWidth, size.outHeight);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
            Context pContext, String pAssetPath, int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
        BitmapFactory.Options size = readSize(pContext.getAssets(), sAssetBasePath + pAssetPath);
        // As with createFromAsset, this stub does not place the image on the atlas, unlike
        // AndEngine.
        pBitmapTextureAtlas.checkSourcePosition(pTextureX, pTextureY, size.outWidth, size.outHeight);
        return new TiledTextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size.outWidth, size.outHeight,
                pTileColumns, pTileRows);
    }

    private static BitmapFactory.Options readSize(AssetManager pAssetManager, String pPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = pAssetManager.open(pPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read asset " + pPath, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Not an image: " + pPath);
        }
        return options;
    }
}
