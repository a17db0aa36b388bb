/* Stand-in for AndEngine (not served here): a texture region cut into columns x rows equal tiles. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * AndEngine's TiledTextureRegion holds separate tile regions; this stub instead divides one
 * rectangle into equal columns and rows.
 */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {

    private final int mTileColumns, mTileRows;

    public TiledTextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight,
            int pTileColumns, int pTileRows) {
        super(pTexture, pTextureX, pTextureY, pWidth, pHeight);
        mTileColumns = pTileColumns;
        mTileRows = pTileRows;
    }

    @Override
    public int getTileCount() {
        return mTileColumns * mTileRows;
    }

    @Override
    public float getWidth() {
        return mWidth / mTileColumns;
    }

    @Override
    public float getHeight() {
        return mHeight / mTileRows;
    }
}
