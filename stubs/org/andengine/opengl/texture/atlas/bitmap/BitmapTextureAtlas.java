/* Stand-in for AndEngine (not served here): a texture that images are placed on; a source that does
   not fit inside it is refused. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {

    private final TextureManager mTextureManager;
    private final int mWidth, mHeight;
    private final TextureOptions mTextureOptions;

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
            TextureOptions pTextureOptions) {
        mTextureManager = pTextureManager;
        mWidth = pWidth;
        mHeight = pHeight;
        mTextureOptions = pTextureOptions;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    public TextureOptions getTextureOptions() {
        return mTextureOptions;
    }

    /**
     * This stub only checks the bounds, unlike AndEngine, which also places a blank source of that
     * size on the atlas.
     */
    public void addEmptyTextureAtlasSource(int pTextureX, int pTextureY, int pWidth, int pHeight) {
        checkSourcePosition(pTextureX, pTextureY, pWidth, pHeight);
    }

    void checkSourcePosition(int pTextureX, int pTextureY, int pWidth, int pHeight) {
        if (pTextureX < 0 || pTextureY < 0 || pTextureX + pWidth > mWidth || pTextureY + pHeight > mHeight) {
            throw new IllegalArgumentException("Source " + pWidth + "x" + pHeight + " at " + pTextureX + ","
                    + pTextureY + " exceeds the " + mWidth + "x" + mHeight + " texture");
        }
    }

    @Override
    public void load() {
        mTextureManager.loadTexture(this);
    }

    /**
     * This stub gives true once load has run, unlike AndEngine, where it turns true only after the
     * texture has been uploaded on the GL thread.
     */
    @Override
    public boolean isLoadedToHardware() {
        return mTextureManager.isTextureLoaded(this);
    }
}
