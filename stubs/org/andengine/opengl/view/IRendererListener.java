/* Stand-in for AndEngine (not served here): hears about the render surface. Nothing is rendered
   here, so there is nothing to hear; the type is kept for RenderSurfaceView.setRenderer. */
package org.andengine.opengl.view;

public interface IRendererListener {
}
