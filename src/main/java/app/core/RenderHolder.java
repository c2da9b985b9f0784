package app.core;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The preview side of PreviewRenderer: the view size (width, height), the camera-style renderer
 * that draws the SurfaceTexture into its offscreen framebuffer, the output pass (quadHolder),
 * the black-bar measurement state (sizeHolder) and readyFlag, set once SurfaceRenderTask has
 * built the framebuffer and programs.
 */
public final class RenderHolder {
    // A pixel whose red, green and blue are all below this counts as black.
    private static final int BLACK_LEVEL = 16;

    public int width;
    public int height;
    public final LazyValue2 readyFlag = new LazyValue2(() -> new AtomicBoolean(false));
    public final LazyValue2 quadHolder = new LazyValue2(() -> new QuadState());
    public final LazyValue2 sizeHolder = new LazyValue2(() -> new StabilizerState());
    private final LazyValue2 rendererHolder = new LazyValue2(() -> new GlFrameRenderer());

    public final GlFrameRenderer getRenderer() {
        return (GlFrameRenderer) this.rendererHolder.getValue();
    }

    /**
     * Measures the black bars on the left and right of the last preview frame: reads three rows
     * (at a quarter, half and three quarters of the height) of the offscreen framebuffer and counts
     * the black columns from each edge, at most limit per side; a side's width is the smallest of
     * the three rows. margin is the expected one-sided bar width; a reading is counted as settled
     * once the same total comes twice in a row. Returns {left, right}. Must run on the GL thread
     * with the preview context current.
     */
    public final int[] measure(int margin, int limit) {
        GlFrameRenderer renderer = this.getRenderer();
        int viewWidth = renderer.viewWidth;
        int viewHeight = renderer.viewHeight;
        StabilizerState state = (StabilizerState) this.sizeHolder.getValue();
        state.frames++;
        if (viewWidth <= 0 || viewHeight <= 0 || limit <= 0) {
            return new int[]{0, 0};
        }
        int maxScan = Math.min(limit, viewWidth / 2);
        ByteBuffer row = ByteBuffer.allocateDirect(viewWidth * 4).order(ByteOrder.nativeOrder());
        int left = maxScan;
        int right = maxScan;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ((int[]) renderer.meshData.first)[0]);
        try {
            for (int i = 1; i <= 3; i++) {
                int y = viewHeight * i / 4;
                state.lastIndex = y;
                row.clear();
                GLES20.glReadPixels(0, y, viewWidth, 1, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, row);
                left = Math.min(left, blackRun(row, 0, 1, maxScan));
                right = Math.min(right, blackRun(row, viewWidth - 1, -1, maxScan));
            }
        } finally {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        int total = left + right;
        if (state.count > 0 && state.value == total) {
            state.settleCount++;
        } else {
            state.settleCount = 0;
        }
        state.settled = state.settleCount >= 1 && total <= Math.max(limit, margin * 2);
        state.value = total;
        state.count++;
        return new int[]{left, right};
    }

    // Number of black pixels from column start going in direction step, at most max.
    private static int blackRun(ByteBuffer row, int start, int step, int max) {
        int run = 0;
        for (int x = start; run < max; x += step) {
            int offset = x * 4;
            int r = row.get(offset) & 0xFF;
            int g = row.get(offset + 1) & 0xFF;
            int b = row.get(offset + 2) & 0xFF;
            if (r >= BLACK_LEVEL || g >= BLACK_LEVEL || b >= BLACK_LEVEL) {
                break;
            }
            run++;
        }
        return run;
    }
}
