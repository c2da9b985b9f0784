/*
 * Prepares state for drawing a SurfaceTexture's frames with OpenGL. A texture id from
 * textureHolder backs a SurfaceTexture and a Surface that frames can be rendered into. A direct
 * buffer holds the quad's vertex data. transformMatrix is rebuilt from the lazily held rotation
 * and scale matrices, so updateTransform must be run again after either of them changes.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.opengl.Matrix;
import android.view.Surface;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlFrameRenderer {
    public int programId;
    public int positionHandle;
    public int texCoordHandle;
    public int mvpHandle;
    public int textureHandle;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final float[] transformMatrix = new float[16];
    public final float[] scratchMatrix = new float[16];
    public final FloatBuffer vertexBuffer;
    public int viewWidth;
    public int viewHeight;
    public final LazyValue2 textureHolder = new LazyValue2(new AdsRefreshAction(2));
    public final LazyValue2 rotationHolder = new LazyValue2(new AdsRefreshAction(3));
    public final LazyValue2 scaleHolder = new LazyValue2(new AdsRefreshAction(4));
    public final TaggedHolder meshData = new TaggedHolder((byte) 0,18);

    public GlFrameRenderer() {
        // -1 marks the program and attribute or uniform handles as not yet obtained.
        programId = -1;
        positionHandle = -1;
        texCoordHandle = -1;
        mvpHandle = -1;
        textureHandle = -1;
        int id = ((int[]) textureHolder.getValue())[0];
        surfaceTexture = new SurfaceTexture(id);
        surface = new Surface(surfaceTexture);
        Matrix.setIdentityM(transformMatrix, 0);
        Matrix.setIdentityM(scratchMatrix, 0);
        float[] coords = QuadState.QUAD;
        // Direct, native-order storage lets OpenGL read the floats from native memory; 20 floats
        // at 4 bytes each take 80 bytes.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(20 * 4);
        allocateDirect.order(ByteOrder.nativeOrder());
        vertexBuffer = allocateDirect.asFloatBuffer();
        ((Buffer) vertexBuffer.put(coords)).position(0);

        Matrix.setIdentityM((float[]) rotationHolder.getValue(), 0);
        // A 0-degree turn about the -Z axis leaves the identity, as does the scale of 1 below, so
        // the initial transform is the identity.
        Matrix.rotateM((float[]) rotationHolder.getValue(), 0, 0, 0.0f, 0.0f, -1.0f);
        updateTransform();

        Matrix.setIdentityM((float[]) scaleHolder.getValue(), 0);
        Matrix.scaleM((float[]) scaleHolder.getValue(), 0, 1.0f, 1.0f, 1.0f);
        updateTransform();
    }

    public final void updateTransform() {
        float[] mtx = transformMatrix;
        Matrix.setIdentityM(mtx, 0);
        float[] param = (float[]) scaleHolder.getValue();
        int offset = 0;
        float[] result = mtx;
        Matrix.multiplyMM(result, offset, param, offset, result, offset);
        // The first product yields scale, and the second yields rotation times scale, so each
        // vertex is scaled before it is rotated.
        Matrix.multiplyMM(mtx, 0, (float[]) rotationHolder.getValue(), 0, mtx, 0);
    }

}
