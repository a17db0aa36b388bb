/* Stand-in for AndEngine (not served here): a texture of a given size that can be loaded. */
package org.andengine.opengl.texture;

public interface ITexture {

    int getWidth();

    int getHeight();

    void load();

    boolean isLoadedToHardware();
}
