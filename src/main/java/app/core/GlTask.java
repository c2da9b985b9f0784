package app.core;

import android.graphics.SurfaceTexture;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Work PreviewRenderer runs on its GL executor: kind 0 draws a newly arrived frame, kind 2 tears
 * the GL side down when the renderer stops (output and preview EGL released, the preview marked
 * not ready), kind 3 releases the output EGL so the encoder can be reconfigured (its new input
 * surface is attached afterwards by UiTask kind 17).
 */
public final class GlTask implements Runnable, Function0 {
    public final PreviewRenderer renderer;
    public final int kind;

    public GlTask(PreviewRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        invoke();
    }

    @Override
    public final Object invoke() {
        PreviewRenderer renderer = this.renderer;
        switch (this.kind) {
            case 0:
                renderer.renderFrame(true);
                break;
            case 2: {
                renderer.getOutputEgl().release();
                RenderHolder previewState = renderer.getPreviewState();
                ((AtomicBoolean) previewState.readyFlag.getValue()).set(false);
                SurfaceTexture surfaceTexture = previewState.getRenderer().surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.setOnFrameAvailableListener(null);
                }
                renderer.getPreviewEgl().release();
                break;
            }
            default:
                renderer.getOutputEgl().release();
                break;
        }
        return Unit.INSTANCE;
    }
}
