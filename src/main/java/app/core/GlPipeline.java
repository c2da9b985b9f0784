package app.core;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One EGL display/context/surface triple of PreviewRenderer. The preview pipeline is set up with
 * no window (a 1x1 pbuffer, its own context); the output pipeline draws into the video encoder's
 * input surface and shares the preview context, so it can sample the preview's textures.
 * ready is true between a successful setup and release.
 */
public final class GlPipeline {
    // EGL_RECORDABLE_ANDROID: the config can feed a MediaCodec input surface.
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLSurface surface = EGL14.EGL_NO_SURFACE;
    public EGLContext context = EGL14.EGL_NO_CONTEXT;
    public final AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Creates the display, config, context (sharing sharedContext when given) and surface: a window
     * surface on outputSurface, or a 1x1 pbuffer when it is null. Throws IllegalStateException when
     * an EGL step fails.
     */
    public final void setup(Surface outputSurface, EGLContext sharedContext) {
        EGLDisplay eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new IllegalStateException("eglGetDisplay failed");
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new IllegalStateException("eglInitialize failed");
        }
        int surfaceType = outputSurface != null ? EGL14.EGL_WINDOW_BIT : EGL14.EGL_PBUFFER_BIT;
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, surfaceType,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] <= 0) {
            throw new IllegalStateException("eglChooseConfig failed");
        }
        EGLConfig config = configs[0];
        EGLContext share = sharedContext != null ? sharedContext : EGL14.EGL_NO_CONTEXT;
        EGLContext eglContext = EGL14.eglCreateContext(eglDisplay, config, share,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
            throw new IllegalStateException("eglCreateContext failed");
        }
        EGLSurface eglSurface;
        if (outputSurface != null) {
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, config, outputSurface, new int[]{EGL14.EGL_NONE}, 0);
        } else {
            eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, config,
                    new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        }
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            throw new IllegalStateException("eglCreateSurface failed");
        }
        this.display = eglDisplay;
        this.context = eglContext;
        this.surface = eglSurface;
        this.ready.set(true);
    }

    /** Destroys the surface and context; safe to call when nothing was set up. */
    public final void release() {
        this.ready.set(false);
        EGLDisplay eglDisplay = this.display;
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (this.surface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(eglDisplay, this.surface);
            }
            if (this.context != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(eglDisplay, this.context);
            }
        }
        this.surface = EGL14.EGL_NO_SURFACE;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.display = EGL14.EGL_NO_DISPLAY;
    }
}
