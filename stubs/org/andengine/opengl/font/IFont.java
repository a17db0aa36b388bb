/* Stand-in for AndEngine (not served here): a font that text is measured in. */
package org.andengine.opengl.font;

public interface IFont {

    float measureText(CharSequence pText);

    float getLineHeight();
}
