package com.obrinex.screenmirroring.casttotv.miracast.direct.listenner

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.obrinex.screenmirroring.casttotv.miracast.direct.orientiton.OrientationConfigEco
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The GL stage between the video source and the encoder: the source draws into this stage's
 * SurfaceTexture, and each frame (at most forceFpsLimit per second; with force render the last
 * frame again when the source is idle) is drawn into the encoder's input surface at the encoder
 * size. Runs on its own thread with its own EGL context.
 */
class GlStreamInterface(context: Context) {

    private var encoderWidth = 1280
    private var encoderHeight = 720
    private var isPortrait = false
    private var cameraOrientation = 0
    private var orientationConfig = OrientationConfigEco()
    private var forceRender = false
    private var forceRenderFps = 30
    private var fpsLimit = 0

    @Volatile private var running = false
    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    private var surfaceTexture: SurfaceTexture? = null

    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglConfig: EGLConfig? = null
    private var pbufferSurface: EGLSurface = EGL14.EGL_NO_SURFACE
    private var encoderSurface: EGLSurface = EGL14.EGL_NO_SURFACE
    private var program = 0
    private var textureId = 0
    private val texMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)
    private var lastDrawNs = 0L
    private var hasFrame = false

    fun setEncoderSize(width: Int, height: Int) {
        encoderWidth = width
        encoderHeight = height
    }

    fun setIsPortrait(isPortrait: Boolean) {
        this.isPortrait = isPortrait
    }

    fun setCameraOrientation(orientation: Int) {
        cameraOrientation = orientation
    }

    fun setOrientationConfig(config: OrientationConfigEco) {
        orientationConfig = config
    }

    /** With force on, the last frame is drawn again fps times per second while no new one comes. */
    fun setForceRender(force: Boolean, fps: Int) {
        forceRender = force
        forceRenderFps = fps
    }

    /** At most fps frames per second reach the encoder (0: every frame). */
    fun forceFpsLimit(fps: Int) {
        fpsLimit = fps
    }

    fun isRunning(): Boolean = running

    fun getSurfaceTexture(): SurfaceTexture = surfaceTexture!!

    fun start() {
        if (running) return
        // A texture left from a previous run is released only now, so it stayed usable meanwhile.
        surfaceTexture?.release()
        surfaceTexture = null
        val glThread = HandlerThread("GlStreamInterface")
        glThread.start()
        val glHandler = Handler(glThread.looper)
        thread = glThread
        handler = glHandler
        val ready = CountDownLatch(1)
        glHandler.post {
            try {
                setupGl()
            } finally {
                ready.countDown()
            }
        }
        ready.await(5, TimeUnit.SECONDS)
        running = true
        if (forceRender) glHandler.postDelayed(forceRenderTask, frameIntervalMs(forceRenderFps))
    }

    fun addMediaCodecSurface(surface: Surface?) {
        if (surface == null) return
        handler?.post {
            releaseEncoderSurface()
            val attrs = intArrayOf(EGL14.EGL_NONE)
            encoderSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, attrs, 0)
        }
    }

    fun removeMediaCodecSurface() {
        handler?.post { releaseEncoderSurface() }
    }

    fun stop() {
        if (!running) return
        running = false
        val glHandler = handler ?: return
        val done = CountDownLatch(1)
        glHandler.removeCallbacks(forceRenderTask)
        glHandler.post {
            try {
                releaseGl()
            } finally {
                done.countDown()
            }
        }
        done.await(2, TimeUnit.SECONDS)
        thread?.quitSafely()
        thread = null
        handler = null
    }

    private val forceRenderTask: Runnable = object : Runnable {
        override fun run() {
            if (!running) return
            val intervalNs = frameIntervalMs(forceRenderFps) * 1_000_000L
            if (hasFrame && System.nanoTime() - lastDrawNs >= intervalNs) draw()
            handler?.postDelayed(this, frameIntervalMs(forceRenderFps))
        }
    }

    private fun frameIntervalMs(fps: Int): Long = if (fps > 0) 1000L / fps else 33L

    private fun setupGl() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1)
        val configAttrs = intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGLExt.EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        EGL14.eglChooseConfig(eglDisplay, configAttrs, 0, configs, 0, 1, count, 0)
        eglConfig = configs[0]
        eglContext = EGL14.eglCreateContext(
            eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        pbufferSurface = EGL14.eglCreatePbufferSurface(
            eglDisplay, eglConfig, intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0
        )
        EGL14.eglMakeCurrent(eglDisplay, pbufferSurface, pbufferSurface, eglContext)
        program = buildProgram()
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        val texture = SurfaceTexture(textureId)
        texture.setDefaultBufferSize(encoderWidth, encoderHeight)
        texture.setOnFrameAvailableListener({ onFrameAvailable() }, handler)
        surfaceTexture = texture
    }

    private fun onFrameAvailable() {
        if (!running) return
        val texture = surfaceTexture ?: return
        runCatching { texture.updateTexImage() }.onFailure { return }
        texture.getTransformMatrix(texMatrix)
        hasFrame = true
        if (fpsLimit > 0 && System.nanoTime() - lastDrawNs < 1_000_000_000L / fpsLimit) return
        draw()
    }

    private fun draw() {
        if (encoderSurface == EGL14.EGL_NO_SURFACE) return
        EGL14.eglMakeCurrent(eglDisplay, encoderSurface, encoderSurface, eglContext)
        GLES20.glViewport(0, 0, encoderWidth, encoderHeight)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        // The orientation the source asks for wins over the camera orientation.
        val rotation = orientationConfig.cameraOrientation ?: cameraOrientation
        Matrix.setIdentityM(mvpMatrix, 0)
        if (rotation != 0) Matrix.rotateM(mvpMatrix, 0, rotation.toFloat(), 0f, 0f, 1f)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0)
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, QUAD_POSITIONS)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, QUAD_TEX_COORDS)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(texCoord)
        val now = System.nanoTime()
        EGLExt.eglPresentationTimeANDROID(eglDisplay, encoderSurface, now)
        EGL14.eglSwapBuffers(eglDisplay, encoderSurface)
        lastDrawNs = now
    }

    private fun buildProgram(): Int {
        val vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER)
        val fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER)
        val p = GLES20.glCreateProgram()
        GLES20.glAttachShader(p, vertex)
        GLES20.glAttachShader(p, fragment)
        GLES20.glLinkProgram(p)
        return p
    }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    private fun releaseEncoderSurface() {
        if (encoderSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglMakeCurrent(eglDisplay, pbufferSurface, pbufferSurface, eglContext)
            EGL14.eglDestroySurface(eglDisplay, encoderSurface)
            encoderSurface = EGL14.EGL_NO_SURFACE
        }
    }

    private fun releaseGl() {
        surfaceTexture?.setOnFrameAvailableListener(null)
        releaseEncoderSurface()
        if (program != 0) GLES20.glDeleteProgram(program)
        if (textureId != 0) GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        program = 0
        textureId = 0
        hasFrame = false
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            if (pbufferSurface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(eglDisplay, pbufferSurface)
            EGL14.eglDestroyContext(eglDisplay, eglContext)
            EGL14.eglTerminate(eglDisplay)
        }
        pbufferSurface = EGL14.EGL_NO_SURFACE
        eglContext = EGL14.EGL_NO_CONTEXT
        eglDisplay = EGL14.EGL_NO_DISPLAY
    }

    companion object {
        private const val VERTEX_SHADER = """
            uniform mat4 uMvp;
            uniform mat4 uTexMatrix;
            attribute vec4 aPosition;
            attribute vec4 aTexCoord;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = uMvp * aPosition;
                vTexCoord = (uTexMatrix * aTexCoord).xy;
            }
        """
        private const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTexCoord;
            uniform samplerExternalOES sTexture;
            void main() {
                gl_FragColor = texture2D(sTexture, vTexCoord);
            }
        """

        private fun floatBuffer(vararg values: Float): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }

        private val QUAD_POSITIONS = floatBuffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        private val QUAD_TEX_COORDS = floatBuffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
    }
}
