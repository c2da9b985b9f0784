/*
 * Groups stateless helpers for assets, file names, media metadata, image formats, bitmaps and
 * feedback mail. Asset copying, name parsing, formatting and format sniffing run synchronously on
 * the caller's thread. The bitmap transform moves its work to the IO dispatcher and reports back
 * on the main dispatcher through a callback. Most helpers catch their own failures and return a
 * fallback such as 0, false, -1f or an empty string instead of throwing, and copy failures are
 * recorded to Crashlytics.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URLEncoder
import java.text.DecimalFormat

object FileUtils {

    /**
     * Only permission bits that are currently missing are set, and the setters' boolean results
     * are ignored; copyAsset calls this on both the destination folder and the target file before
     * writing.
     */
    fun ensurePermissions(file: File) {
        if (!file.canExecute()) {
            file.setExecutable(true)
        }

        if (!file.canRead()) {
            file.setReadable(true)
        }

        if (!file.canWrite()) {
            file.setWritable(true)
        }
    }

    fun formatDuration(timeInMilliSeconds: Long): String {
        val hours: Long
        val minutes: Long
        val seconds: Long
        val duration: Long
        val formatTime: String
        // Worked example: 3,725,000 ms gives 3725 s, so hours 1, minutes 2 and seconds 5, printed
        // as 01:02:05. Anything under one hour drops the hours field, so 65,000 ms becomes 01:05.
        duration = timeInMilliSeconds / 1000
        hours = duration / 60 / 60
        minutes = (duration / 60) % 60
        seconds = duration % 60
        if (timeInMilliSeconds >= 60 * 60 * 1000) {
            return String.format("%02d:%02d:%02d", hours % 24, minutes, seconds)
        } else {
            formatTime = String.format("%02d:%02d", minutes, seconds)
        }
        return formatTime
    }

    /**
     * Copies one asset into dstFolder under the same name, replacing any existing file.
     * IOExceptions from opening or writing are recorded to Crashlytics rather than thrown.
     */
    fun copyAsset(context: Context, assetName: String, dstFolder: String) {
        var `is`: InputStream? = null
        var out: OutputStream? = null
        val assetManager = context.assets

        try {
            `is` = assetManager.open(assetName)
            val storageDir = File(dstFolder)
            ensurePermissions(storageDir)
            val file = File(dstFolder, assetName)
            ensurePermissions(file)
            out = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var read: Int = -1
            // An IOException from a read ends the loop quietly, so the destination keeps whatever
            // bytes were written before it.
            do {
                try {
                    read = `is`.read(buffer)
                    if (read == -1) {
                        break
                    } else {
                        out.write(buffer, 0, read)
                    }
                } catch (e: IOException) {
                    break
                }
            } while (true)
            `is`.close()
            out.flush()
            out.close()
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            // Closing again in finally covers paths where an exception skipped the explicit
            // closes, and runCatching absorbs errors from a second close.
            runCatching { `is`?.close() }
            runCatching { out?.close() }
        }
    }

    fun copyAssetIfMissing(context: Context, assetName: String, dstFolder: String) {
        // The check uses the same path that copyAsset writes to, so any file already there,
        // whatever its content, is left unchanged.
        val file = File("$dstFolder/$assetName")
        if (!file.exists()) {
            try {
                copyAsset(context, assetName, dstFolder)
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun encodeUrlPath(originalUrl: String): String {
        // URLEncoder applies form encoding, turning a space into + and a slash into %2F, and the
        // two replacements undo that: "a b/c" becomes "a%20b/c". A literal plus in the input is
        // encoded as %2B and is not touched.
        return URLEncoder.encode(originalUrl, "UTF-8")
            .replace("+", "%20") // Khôi phục dấu cách
            .replace("%2F", "/") // Khôi phục dấu "/"
    }

    fun formatFileSize(size: Long): String {
        val KB = 1024.0
        val MB = KB * 1024
        val GB = MB * 1024
        val df = DecimalFormat("#.##")
        // Units are multiples of 1024 and DecimalFormat keeps at most two decimals, so 1536 gives
        // 1.5 KB and 1,048,576 gives 1 MB.
        return when {
            size < KB -> "$size B" // Bytes
            size < MB -> df.format(size / KB) + " KB" // Kilobytes
            size < GB -> df.format(size / MB) + " MB" // Megabytes
            else -> df.format(size / GB) + " GB" // Gigabytes
        }
    }

    fun getVideoDuration(context: Context, videoPath: String): Int {
        var mediaPlayer: MediaPlayer? = null
        var retriever: MediaMetadataRetriever? = null
        return try {
            // Thử lấy duration bằng MediaPlayer
            mediaPlayer = MediaPlayer.create(context, Uri.parse(videoPath))
            val duration = mediaPlayer.duration
            mediaPlayer.release()
            duration
        } catch (e: Exception) {
            mediaPlayer?.release()
            // Nếu không thành công, sử dụng MediaMetadataRetriever
            try {
                retriever = MediaMetadataRetriever()
                try {
                    // The fallback treats videoPath as a local file path, while the first attempt
                    // parses it as a URI string.
                    val uri = Uri.fromFile(File(videoPath))
                    retriever.setDataSource(context, uri!!)
                } catch (e: Exception) {
                    retriever.release()
                    return 0
                }
                // The duration metadata is a string of milliseconds; a missing value fails the
                // non-null assertion and the outer catch returns 0.
                val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                val duration = Integer.parseInt(time!!)
                retriever.release()
                duration
            } catch (e: Exception) {
                retriever?.release()
                0 // Trả về 0 khi không xác định được
            }
        }
    }

    fun getFileExtension(filePath: String): String {
        return try {
            // Without a dot, lastIndexOf gives -1, so the substring starts at 0 and the whole path
            // is returned.
            filePath.substring(filePath.lastIndexOf(".") + 1)
        } catch (_: Exception) {
            ""
        }
    }

    fun getFileName(path: String): String {
        return try {
            val startIndex = path.lastIndexOf("/")
            if (startIndex == -1) {
                path
            } else path.substring(startIndex + 1)
        } catch (e: Exception) {
            File(path).name
        }
    }

    /**
     * Cuts the last path segment at its first dot, so /a/archive.tar.gz yields archive and a name
     * with no dot is returned whole.
     */
    fun getFileNameWithoutExtension(path: String): String {
        return try {
            val startIndex = path.lastIndexOf("/")
            val fileWithExtension = if (startIndex == -1) path else path.substring(startIndex + 1)

            // Tách bỏ phần mở rộng của file
            fileWithExtension.substringBefore('.')
        } catch (e: Exception) {
            File(path).name
        }
    }

    /**
     * Only the first 12 KB are scanned for the ASCII marker ICC_PROFILE, so a marker further into
     * the file is not found; read errors are printed and give false.
     */
    fun hasIccProfile(file: File): Boolean {
        try {
            file.inputStream().use { inputStream ->
                val buffer = ByteArray(12288) // 12KB
                val bytesRead = inputStream.read(buffer)


                if (bytesRead > 0) {
                    val chunk = buffer.copyOf(bytesRead)
                    val target = "ICC_PROFILE".toByteArray()

                    for (i in 0 until (chunk.size - target.size)) {
                        if (chunk.copyOfRange(i, i + target.size).contentEquals(target)) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun isHighMemoryDevice(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        // totalMem is in bytes, so dividing by 1024 * 1024 gives MiB. A device reporting 4 GiB
        // gives 4096 and counts as high memory.
        val totalMemoryMB = memoryInfo.totalMem / (1024 * 1024)

        return totalMemoryMB >= 3000
    }

    fun isWebpFile(path: String): Boolean {
        return runCatching {
            val header = ByteArray(12) // WebP header is 12 bytes
            // The header is read before the extension is checked, so a missing or unreadable file
            // gives false through getOrDefault even when its name ends in .webp.
            FileInputStream(File(path)).use { fis ->
                fis.read(header)
            }

            val ext = getFileExtension(path)
            if (ext.equals("webp", true)) {
                return true
            }

            // Otherwise the content decides: bytes 0 to 3 must spell RIFF and bytes 8 to 11 must
            // spell WEBP, while bytes 4 to 7 are not checked.
            val riff = "RIFF".toByteArray()
            val filePrefix = header.copyOfRange(0, 4)
            if (filePrefix.contentEquals(riff)) {
                val webp = "WEBP".toByteArray()
                val fileWebpMrkr = header.copyOfRange(8, 12)
                if (fileWebpMrkr.contentEquals(webp)) {
                    return true
                }
            }
            false
        }.getOrDefault(false)
    }

    /**
     * Maps the EXIF orientation to clockwise degrees and uses -1f to mean no rotation, which
     * covers a missing file, unreadable EXIF, the normal orientation and any other code.
     */
    fun getExifRotation(imagePath: String): Float {

        val imageFile = File(imagePath)
        if (imageFile.exists()) {
            val exif: ExifInterface
            try {
                exif = ExifInterface(imagePath)
            } catch (e: IOException) {
                Log.e("FileUtils", "rotationImage: không đọc được EXIF", e)
                return -1f
            }
            // EXIF orientation codes: 3 = 180°, 6 = 90°, 8 = 270°
            return when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                3 -> 180f
                6 -> 90f
                8 -> 270f
                else -> -1f
            }
        }
        return -1f
    }

    /**
     * Rotates the bitmap by degrees on the IO dispatcher and hands the result to callback on the
     * main dispatcher. The Boolean is false only when no bitmap could be produced.
     */
    suspend fun transformBitmapAsync(
        context: Context,
        bitmap: Bitmap,
        degrees: Int,
        callback: (Bitmap?, Boolean) -> Unit
    ) {
        // A recycled source is rejected before any dispatcher switch, so this callback runs on the
        // caller's thread.
        if (bitmap.isRecycled) {
            callback(null, false)
            return
        }

        withContext(Dispatchers.IO) {
            try {
                val matrix = Matrix()
                matrix.postRotate(degrees.toFloat())
                var result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                // Devices with at least 3000 MB of total memory get the rotated bitmap at full
                // size, and others get a downscaled copy.
                if (isHighMemoryDevice(context)) {
                    withContext(Dispatchers.Main) {
                        callback(result, true)
                    }
                    return@withContext
                }
                try {
                    // The target height is half the source bitmap's height, not the rotated
                    // result's, and the width keeps the rotated aspect ratio. For example,
                    // 4000x3000 rotated 90 degrees becomes 3000x4000, so the height is 1500, the
                    // factor 0.375 and the width 1125.
                    val newHeight = (bitmap.height / 2).toFloat()
                    val scaleFactor: Float = newHeight / result.height.toFloat()
                    val newWidth = result.width.toFloat() * scaleFactor
                    val scaledBitmap = Bitmap.createScaledBitmap(result, newWidth.toInt(), newHeight.toInt(), true)
                    result = scaledBitmap
                    withContext(Dispatchers.Main) {
                        callback(result, true)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        callback(result, true)
                    }
                }
            } catch (e: Throwable) {
                // A failure of the rotation itself, including errors caught as Throwable such as
                // running out of memory, reports null and false.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback(null, false)
                }
            }
        }
    }

    /**
     * Tries three ways to open a mail composer with a fixed recipient, the given subject and an
     * empty body. Each fallback runs only when starting the previous intent throws.
     */
    fun sendFeedbackEmail(context: Context, subject: String) {
        val intent = Intent(Intent.ACTION_SEND)
        // The new-task flag lets startActivity work from a non-activity context; the fallback
        // intents below do not set it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.type = "plain/text"
        // Pinning a package makes startActivity throw when that app is not installed, which
        // triggers the chooser fallback.
        intent.setPackage("com.google.android.gm")
        intent.putExtra(
            Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example")
        )

        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            subject
        )
        intent.putExtra(Intent.EXTRA_TEXT, "")
        try {
            context.startActivity(intent)

        } catch (ex: Exception) {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(
                Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example")
            )
            emailIntent.setType("message/rfc822")
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                subject
            )
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            try {
                context.startActivity(Intent.createChooser(emailIntent, "Send email..."))

            } catch (ex: Exception) {
                // This last attempt is not wrapped in a try, so a failure here propagates to the
                // caller.
                val send = Intent(Intent.ACTION_SEND_MULTIPLE)
                val uri = Uri.parse("mailto:")
                send.setData(uri)
                send.putExtra(
                    Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example")
                )
                send.setType("text/plain")
                send.putExtra(
                    Intent.EXTRA_SUBJECT,
                    subject
                )
                send.putExtra(Intent.EXTRA_TEXT, "")
                context.startActivity(Intent.createChooser(send, "Send mail:"))

            }
        }
    }

    /**
     * Accepts a nullable bitmap and forwards to transformBitmapAsync; a null or recycled bitmap
     * reports null and false at once on the caller's thread.
     */
    suspend fun transformBitmapWithCallback(
        context: Context,
        bitmap: Bitmap?,
        degrees: Int,
        callback: (Bitmap?, Boolean) -> Unit
    ) {
        if (bitmap?.isRecycled == true || bitmap == null) {
            callback(null, false)
            return
        }
        // Any Exception that escapes transformBitmapAsync, including coroutine cancellation, is
        // turned into a null, false callback.
        try {
            transformBitmapAsync(context, bitmap, degrees) { resultBitmap, success ->
                callback(resultBitmap, success)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback(null, false)
        }
    }
}
