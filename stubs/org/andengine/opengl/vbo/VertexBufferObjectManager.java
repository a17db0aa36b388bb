/* Stand-in for AndEngine (not served here): owner of the vertex buffers; nothing is drawn here, so
   it holds nothing. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
