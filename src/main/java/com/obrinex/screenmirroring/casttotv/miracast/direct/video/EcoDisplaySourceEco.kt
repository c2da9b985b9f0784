/*
 * Mirrors the screen through the shared MediaProjection into a virtual display that draws onto a
 * Surface wrapping the caller's SurfaceTexture. create only checks that the size is even. start
 * swaps width and height for 90 or 270 rotation, registers the projection callback on a fresh
 * HandlerThread, then creates the display. stop frees the display, surface and thread. release
 * unregisters the callback on its own, so both are needed for a full teardown.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface

import com.obrinex.screenmirroring.casttotv.miracast.direct.orientiton.OrientationConfigEco
import com.obrinex.screenmirroring.casttotv.miracast.direct.orientiton.OrientationForcedEco

class EcoDisplaySourceEco @JvmOverloads constructor(
    context: Context,
    mediaProjection: MediaProjection,
    mediaProjectionCallback: MediaProjection.Callback? = null,
    virtualDisplayCallback: VirtualDisplay.Callback? = null
) : VideoSourceEco() {

    private val TAG = "EcoScreenSource"
    private var virtualDisplay: VirtualDisplay? = null
    private var displaySurface: Surface? = null
    private var handlerThread: HandlerThread = HandlerThread(TAG)

    /**
     * A null argument becomes a no-op callback, so registering and unregistering always have an
     * object.
     */
    private val mediaProjectionEcoCallback: MediaProjection.Callback =
        mediaProjectionCallback ?: object : MediaProjection.Callback() {}
    private val virtualDisplayEcoCallback: VirtualDisplay.Callback =
        virtualDisplayCallback ?: object : VirtualDisplay.Callback() {}

    private val dpi: Int by lazy { context.resources.displayMetrics.densityDpi }
    /**
     * Set in start and cleared in release, so the callback is unregistered at most once per
     * registration.
     */
    private var isRegisterCallback = false

    init {
        MediaProjectionHandler.mediaProjection = mediaProjection
    }


    override fun create(width: Int, height: Int, extra1: Int, extra2: Int): Boolean {
        return checkResolutionSupported(width, height)
    }

    @Throws(IllegalArgumentException::class)
    private fun checkResolutionSupported(width: Int, height: Int): Boolean {
        // An odd size throws rather than returning false; for example, 1281x720 throws and
        // 1280x720 passes.
        if (width % 2 != 0 || height % 2 != 0)
            throw IllegalArgumentException("size % 2 != 0")

        return true
    }

    override fun isRunning(): Boolean {
        return virtualDisplay != null
    }


    override fun getOrientationConfig(): OrientationConfigEco {
        val rotated = (this.rotation == 90 || this.rotation == 270)
        // Worked example: rotation 90 with width 1280 and height 720 gives rotated true, portrait
        // false, so shouldRotate is true. Rotation 0 with 720x1280 also gives true.
        val shouldRotate = rotated != (height > width)
        return OrientationConfigEco(0, shouldRotate, OrientationForcedEco.NONE)
    }

    override fun start(surfaceTexture: SurfaceTexture) {
        this.surfaceTexture = surfaceTexture
        // The texture is stored even when already running, but the early return keeps a single
        // virtual display.
        if (isRunning()) return

        // With rotation 90 and a 1280x720 size, the display is 720x1280, and the buffer size set
        // below matches it.
        val videoWidth = if(rotation == 90 || rotation == 270) height else width
        val videoHeight = if(rotation == 90 || rotation == 270) width else height

        if(rotation == 90 || rotation == 270){
            surfaceTexture.setDefaultBufferSize(height,width)
        }

        // A new thread is made on each start, because stop quits the old one and a Java thread
        // cannot be started twice.
        handlerThread = HandlerThread(TAG)
        handlerThread.start()
        MediaProjectionHandler.mediaProjection?.registerCallback(
            mediaProjectionEcoCallback,
            Handler(handlerThread.looper)
        )
        isRegisterCallback = true
        val flags = DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR
        val surface = Surface(surfaceTexture)
        displaySurface = surface
        virtualDisplay = MediaProjectionHandler.mediaProjection?.createVirtualDisplay(
            TAG,
            videoWidth,
            videoHeight,
            dpi,
            flags,
            surface,
            virtualDisplayEcoCallback,
            Handler(handlerThread.looper)
        ) ?: run {
            // On failure the surface and thread are freed before throwing. The callback stays
            // registered and isRegisterCallback stays true, so release still unregisters it.
            surface.release()
            displaySurface = null
            handlerThread.quitSafely()
            throw IllegalArgumentException("Failed to create virtualDisplay")
        }

    }

    /**
     * Leaves the virtual display alone; stop must be called separately to free it.
     */
    override fun release() {
        if (isRegisterCallback) {
            runCatching { MediaProjectionHandler.mediaProjection?.unregisterCallback(mediaProjectionEcoCallback) }
            isRegisterCallback = false
        }
    }

    override fun stop() {
        // Does nothing when no display exists, so repeated calls are harmless.
        if (isRunning()) {
            virtualDisplay?.release()
            virtualDisplay = null
            displaySurface?.release()
            displaySurface = null
            handlerThread.quitSafely()
        }
    }
}
