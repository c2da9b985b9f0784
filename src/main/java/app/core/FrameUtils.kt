package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/** Sizing and drawing of a photo into an encoder frame (AirPlayPhotoStreamer). */
object FrameUtils {

    /** Rounds a frame side down to whole 16-pixel macroblocks; below 16 gives 0 (no frame). */
    @JvmStatic
    fun alignDimension(size: Int): Int = if (size < 16) 0 else size - size % 16

    /**
     * The largest rect with the source's aspect ratio that fits in dstWidth x dstHeight, centred.
     * A source without size fills the whole frame.
     */
    @JvmStatic
    fun fitRect(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int): Rect {
        if (srcWidth <= 0 || srcHeight <= 0) return Rect(0, 0, dstWidth, dstHeight)
        val scale = minOf(dstWidth.toFloat() / srcWidth, dstHeight.toFloat() / srcHeight)
        val w = maxOf(1, (srcWidth * scale).toInt())
        val h = maxOf(1, (srcHeight * scale).toInt())
        val left = (dstWidth - w) / 2
        val top = (dstHeight - h) / 2
        return Rect(left, top, left + w, top + h)
    }

    /**
     * Draws the bitmap turned by rotation degrees (the EXIF rotation), fitted and centred on a
     * black width x height frame, and converts it to I420. Null when the size is not positive.
     */
    @JvmStatic
    fun renderFrame(source: Bitmap, width: Int, height: Int, rotation: Int): DisplayFrame? {
        if (width <= 0 || height <= 0) return null
        val canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(canvasBitmap)
            canvas.drawColor(Color.BLACK)
            val turned = rotation == 90 || rotation == 270
            val shownWidth = if (turned) source.height else source.width
            val shownHeight = if (turned) source.width else source.height
            val target = RectF(fitRect(shownWidth, shownHeight, width, height))
            val matrix = Matrix()
            // Rotate about the bitmap's centre, then map the turned picture onto the target rect.
            matrix.postTranslate(-source.width / 2f, -source.height / 2f)
            matrix.postRotate(rotation.toFloat())
            matrix.postScale(target.width() / shownWidth, target.height() / shownHeight)
            matrix.postTranslate(target.centerX(), target.centerY())
            canvas.drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
            val pixels = IntArray(width * height)
            canvasBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            return DisplayFrame(width, height, toI420(pixels, width, height))
        } finally {
            canvasBitmap.recycle()
        }
    }

    /** BT.601 limited-range conversion; chroma is taken from the top-left pixel of each 2x2 block. */
    private fun toI420(argb: IntArray, width: Int, height: Int): ByteArray {
        val frameSize = width * height
        val chromaWidth = (width + 1) / 2
        val chromaHeight = (height + 1) / 2
        val out = ByteArray(frameSize + 2 * chromaWidth * chromaHeight)
        var uIndex = frameSize
        var vIndex = frameSize + chromaWidth * chromaHeight
        for (y in 0 until height) {
            for (x in 0 until width) {
                val c = argb[y * width + x]
                val r = (c shr 16) and 0xFF
                val g = (c shr 8) and 0xFF
                val b = c and 0xFF
                val luma = ((66 * r + 129 * g + 25 * b + 128) shr 8) + 16
                out[y * width + x] = luma.coerceIn(0, 255).toByte()
                if (y % 2 == 0 && x % 2 == 0) {
                    val u = ((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128
                    val v = ((112 * r - 94 * g - 18 * b + 128) shr 8) + 128
                    out[uIndex++] = u.coerceIn(0, 255).toByte()
                    out[vIndex++] = v.coerceIn(0, 255).toByte()
                }
            }
        }
        return out
    }
}
