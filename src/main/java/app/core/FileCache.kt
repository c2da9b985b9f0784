package app.core

import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Videos the cast screens already converted with FFmpeg (source path -> converted file in the
 * cache directory, see OutputPaths), so casting the same video again reuses the converted file
 * instead of converting it again. Kept for the life of the process; an entry whose file is gone
 * is dropped when looked up.
 */
object FileCache {
    private val converted = ConcurrentHashMap<String, String>()

    /** The converted file recorded for source, or null when there is none (any more). */
    fun cachedPathFor(source: String): String? {
        val path = converted[source] ?: return null
        if (File(path).exists()) {
            return path
        }
        converted.remove(source, path)
        return null
    }

    /** Records convertedPath as the castable copy of source. */
    fun put(source: String, convertedPath: String) {
        converted[source] = convertedPath
    }
}
