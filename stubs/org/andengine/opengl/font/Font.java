/* Stand-in for AndEngine (not served here): a typeface at a size and colour on a texture; text is
   measured with an Android Paint of that typeface and size. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {

    private final FontManager mFontManager;
    private final ITexture mTexture;
    private final Paint mPaint = new Paint();

    public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize,
            boolean pAntiAlias, int pColor) {
        mFontManager = pFontManager;
        mTexture = pTexture;
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.setColor(pColor);
    }

    public ITexture getTexture() {
        return mTexture;
    }

    public int getColor() {
        return mPaint.getColor();
    }

    public void load() {
        mTexture.load();
        mFontManager.loadFont(this);
    }

    @Override
    public synchronized float measureText(CharSequence pText) {
        return mPaint.measureText(pText, 0, pText.length());
    }

    @Override
    public synchronized float getLineHeight() {
        return mPaint.getFontSpacing();
    }
}
