package app.core;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The output pass of PreviewRenderer: draws the preview's offscreen texture (textureId) as one
 * full quad into the output EGL surface. SurfaceRenderTask fills in the program and its
 * locations; insets is the black-bar crop applied to the viewport (null for none).
 */
public final class QuadState {
    // x, y, z, u, v per vertex; a triangle strip over the whole viewport.
    public static final float[] QUAD = {
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
            1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f
    };

    public ContentInsets insets;
    public int textureId;
    public int program = -1;
    public int positionLocation = -1;
    public int texCoordLocation = -1;
    public int mvpLocation = -1;
    public int transformLocation = -1;
    public int samplerLocation = -1;
    public final float[] mvpMatrix = new float[16];
    public final float[] transformMatrix = new float[16];
    private FloatBuffer vertexBuffer;

    public QuadState() {
        Matrix.setIdentityM(this.mvpMatrix, 0);
        Matrix.setIdentityM(this.transformMatrix, 0);
    }

    public final FloatBuffer getVertexBuffer() {
        FloatBuffer buffer = this.vertexBuffer;
        if (buffer == null) {
            buffer = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(QUAD).position(0);
            this.vertexBuffer = buffer;
        }
        return buffer;
    }

    /** The same rectangle with a width and height of at least 1 px (glViewport rejects less). */
    public static GlRect clampViewport(GlRect rect) {
        return new GlRect(rect.x, rect.y, Math.max(1, rect.width), Math.max(1, rect.height));
    }
}
