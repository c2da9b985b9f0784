package app.core

import android.content.Context
import java.io.File

/**
 * Output files of the FFmpeg conversions that make a video castable: each call names a new file
 * in the app's cache directory, so a running conversion never writes over an earlier result.
 */
object OutputPaths {
    /** A new MP4 file for a re-encoded video. */
    @JvmStatic
    fun createVideoPath(context: Context): String = newFile(context, "mp4")

    /** A new output file for a scaled video: an MPEG-TS segment (.ts) when mpegTs is set, else MP4. */
    @JvmStatic
    fun createSegmentPath(context: Context, mpegTs: Boolean): String = newFile(context, if (mpegTs) "ts" else "mp4")

    private fun newFile(context: Context, extension: String): String =
        File(context.cacheDir, "converted_" + System.currentTimeMillis() + "." + extension).absolutePath
}
