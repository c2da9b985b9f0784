/*
 * Runs one of several short actions, picked by kind: updating an assistant chat list from a reply,
 * appending a call-to-action item, recording whether a device matches a webOS service, routing a
 * purchase id, saving a bitmap as JPEG, pruning cached playlist files, deciding whether a video
 * needs conversion, and sending a launch request to a Roku device. Callers put the inputs in
 * target, first and second. create copies them into a fresh instance, and invokeSuspend casts them
 * back by kind. invoke builds that copy and runs the action straight away, so no action here
 * suspends. Kind 0 launches kind 1 instances itself.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.connectsdk.device.ConnectableDevice
// import of com.obrinex.ads.listapp.EcoListAppAds moved with role kind 7 to held/copies/app/core/CastActionCoroutine.roles.kt
import com.obrinex.gemini_ai.model.CtaConfig
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

// Suspend block shared by several assistant, cast and paywall actions; [kind] selects the action.
class CastActionCoroutine private constructor(
    val kind: Int,
    var target: Any?,
    val first: Any?,
    val second: Any?,
    completion: Continuation<*>?
) : SuspendBlock(2, completion), (Any?, Any?) -> Any? {

    // role kind 6 (its PairingController constructor) moved to held/copies/app/core/CastActionCoroutine.roles.kt: nothing constructs it (its classes exist nowhere)

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, null, first, second, completion)

    /**
     * Matches the kinds whose target is fixed when the block is built: 0 and 1 (view model), 8
     * (bitmap), 12 and 17 (activities). The first argument may be any type here.
     */
    constructor(target: Any?, first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, target, first, second, completion)

    /**
     * Used by kinds 3 and 13: the String id goes to first and the Applier callback to second, so
     * both kinds read them from the same fields.
     */
    constructor(first: String, target: Any?, callback: Applier, completion: Continuation<*>?, kind: Int) :
        this(kind, target, first, callback, completion)

    /**
     * Builds a new instance carrying the same inputs, cast to the types that invokeSuspend expects
     * for this kind. For kinds 2, 10 and 15 the receiver value passed in is stored in target. The
     * other kinds ignore it. Any kind not listed falls into the last branch and becomes kind 17,
     * which casts target to VideoCastActivity.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (kind) {
            0 -> return CastActionCoroutine(target as AssistantViewModel, first as String, second as CtaConfig?, completion, 0)
            1 -> return CastActionCoroutine(target as AssistantViewModel, first as String?, second as String?, completion, 1)
            2 -> {
                // Kind 2 is built through the four-argument constructor, so target starts as null
                // and is filled only by the next line.
                val coroutine = CastActionCoroutine(first as ConnectableDevice?, second as BaseCastActivity?, completion, 2)
                coroutine.target = value
                return coroutine
            }
            3 -> return CastActionCoroutine(first as String, target as BillActivity, second as Applier, completion, 3)
            // role kinds 4, 5, 6 and 7 moved to held/copies/app/core/CastActionCoroutine.roles.kt: nothing constructs them (their classes exist nowhere)
            8 -> return CastActionCoroutine(target as Bitmap, first as String, second as Applier, completion, 8)
            // role kind 9 moved to held/copies/app/core/CastActionCoroutine.roles.kt: nothing constructs it (its classes exist nowhere)
            10 -> {
                // The playlist paths ride in second. invokeSuspend compares them against absolute
                // file paths.
                val coroutine = CastActionCoroutine(first as Context, second as Collection<*>, completion, 10)
                coroutine.target = value
                return coroutine
            }
            // role kind 11 moved to held/copies/app/core/CastActionCoroutine.roles.kt: nothing constructs it (its classes exist nowhere)
            12 -> return CastActionCoroutine(target as MediaCastActivity, first as String, second as Applier, completion, 12)
            // Empty-id handling for this kind calls setPlayFlag on the activity, while kind 3
            // calls setProgressVisible instead.
            13 -> return CastActionCoroutine(first as String, target as PaywallLimitFullActivity, second as Applier, completion, 13)
            // role kind 14 moved to held/copies/app/core/CastActionCoroutine.roles.kt: nothing constructs it (its classes exist nowhere)
            15 -> {
                // Host in first and app id in second. Both must be non-null Strings or the cast
                // throws.
                val coroutine = CastActionCoroutine(first as String, second as String, completion, 15)
                coroutine.target = value
                return coroutine
            }
            // role kind 16 moved to held/copies/app/core/CastActionCoroutine.roles.kt: only CastUiHelper.startRemoteCoroutine builds it, which nothing calls (moved too), and its classes exist nowhere
            else -> return CastActionCoroutine(target as VideoCastActivity, first as String, second as Applier, completion, 17)
        }
    }

    /**
     * Each branch first passes the resume value to ErrorLog.check, then casts its fields back and
     * returns Unit, except kind 10, which returns its Result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
        // Kind 0 turns a raw assistant reply into chat items. It pulls out at most one storage
        // link and one video id, then either adds a text item or starts loaders for the extracted
        // media.
        ErrorLog.check(result)
        val ctaConfig = second as CtaConfig?
        val viewModel = target as AssistantViewModel
        
        val currentList = ArrayList(viewModel.itemsState.value)
        // Works on a copy, so the items matched by UiCallback(2) are removed before the list is
        // published back to itemsState.
        currentList.removeAll { UiCallback(2).apply(it) as Boolean }
        
        val fullText = first as String
        // First try: a markdown image, "![alt](url)", whose URL sits under
        // firebasestorage.googleapis.com/v0/b/. Group 1 is the bare URL. Only the first match is
        // used.
        val imageRegex = "!\\[.*?\\]\\((https://firebasestorage\\.googleapis\\.com/v0/b/[^\\s\\n\\r)]+)\\)".toRegex()
        
        var text: String = fullText
        var ytId: String? = null
        var imageLink: String? = null
        
        val imageMatch = imageRegex.find(fullText)
        if (imageMatch != null) {
            imageLink = imageMatch.groupValues[1]
            // The whole markdown match is cut out. trim only strips the ends, so "Hi ![a](url)
            // there" becomes "Hi  there" with the inner double space kept.
            text = fullText.replace(imageMatch.value, "").trim()
        } else {
            // Second try: the same link without the leading "!", written as a plain markdown link.
            val rawLinkRegex = "\\[.*?\\]\\((https://firebasestorage\\.googleapis\\.com/v0/b/[^\\s\\n\\r)]+)\\)".toRegex()
            val rawLinkMatch = rawLinkRegex.find(fullText)
            if (rawLinkMatch != null) {
                imageLink = rawLinkMatch.groupValues[1]
                text = fullText.replace(rawLinkMatch.value, "").trim()
            } else {
                // Last try: a bare URL. Parentheses are excluded from the match so that a
                // half-written markdown link does not swallow ")".
                val brokenLinkRegex = "(https://firebasestorage\\.googleapis\\.com/v0/b/[^\\s\\n\\r()]+)".toRegex()
                val brokenLinkMatch = brokenLinkRegex.find(fullText)
                if (brokenLinkMatch != null) {
                    imageLink = brokenLinkMatch.groupValues[1]
                    text = fullText.replace(brokenLinkMatch.value, "").trim()
                }
            }
        }

        val ytRegex = "(https?://)?(www\\.)?(youtube\\.com|youtu\\.be)/(watch\\?v=|shorts/|embed/|v/)?([a-zA-Z0-9_-]{11})[\\w?&=-]*".toRegex()
        val ytMatch = ytRegex.find(text)
        if (ytMatch != null) {
            ytId = ytMatch.groupValues[5]
            text = text.replace(ytMatch.value, "").trim()
        }
        
        if (text.isEmpty()) {
             // A reply that was only a video link gets the txt_noti_drop_connect text instead of
             // becoming empty. That sends it down the item-adding branch below as long as that
             // string resource is not empty.
             text = if (ytId != null) viewModel.application.getString(R.string.txt_noti_drop_connect) else ""
        }
        
        // Counts the user items left after filtering. Exactly 3 sets the last-message flag passed
        // into the new item.
        val userMsgCount: Int = currentList.count { it.isUser }
        val isLastMessage: Boolean = userMsgCount == 3
        
        if (text.isNotEmpty()) {
            val newItemString: String = text
            val newItemImageLink: String? = imageLink
            val currentYtId: String? = ytId
            
            val userText = newItemString
            val shouldShowWinMsg: Boolean = isLastMessage
            // Type 1 assistant item holding the cleaned text, the video id, the image link, the
            // last-message flag and the call-to-action content and destination, which stay null
            // when ctaConfig is null.
            val item = AnimationState(
                userText,
                false,
                1,
                null,
                currentYtId,
                newItemImageLink,
                shouldShowWinMsg,
                ctaConfig?.ctaContent,
                ctaConfig?.ctaDestination
            )
            currentList.add(item)
            
            val busyState = viewModel.busyState
            // busyState is set to true before the new list is published.
            busyState.value = true
            viewModel.itemsState.value = currentList
        } else {
             // No text to show: publish the filtered list, then load the extracted media in the
             // background with ListLoadCoroutine (kind 0 for the image link, kind 2 for the video
             // id).
             viewModel.itemsState.value = currentList
             if (imageLink != null) {
                 val scope = viewModel.viewModelScope
                 scope.launch(Dispatchers.IO, block = ListLoadCoroutine(viewModel, imageLink, null, 0) as suspend CoroutineScope.() -> Unit)
             }
             if (ytId != null) {
                 val scope = viewModel.viewModelScope
                 scope.launch(Dispatchers.IO, block = ListLoadCoroutine(viewModel, ytId, null, 2) as suspend CoroutineScope.() -> Unit)
             }
             // A call-to-action item is added only when its content is not blank and its
             // destination is not "NONE" in any letter case. A null destination passes this test.
             // The content goes to first and the destination to second of a kind 1 block.
             if (ctaConfig != null && !ctaConfig.ctaContent.isNullOrBlank() && ctaConfig.ctaDestination?.uppercase() != "NONE") {
                 val scope = viewModel.viewModelScope
                 scope.launch(Dispatchers.IO, block = CastActionCoroutine(viewModel, ctaConfig.ctaContent!!, ctaConfig.ctaDestination, null, 1) as suspend CoroutineScope.() -> Unit)
             }
        }
        
        // Cleared on both branches, after the list has been updated.
        viewModel.enabledState.value = false
        return Unit
            }
            // Kind 1 appends a type 6 call-to-action item whose last two fields are the content
            // (first) and the destination (second).
            1 -> {
                ErrorLog.check(result)
                val vm = target as AssistantViewModel
                val currentText = first as String?
                val ctaText = second as String?
                
                // Clear the latest flag on existing items (keeping their shown state) and append a CTA item
                val currentList = vm.itemsState.value.map { if (it.isLatest) it.withLatest(false, it.dummyHeight) else it }.toMutableList()
                // The new item carries empty text. The previous latest item was already unflagged
                // above, keeping its dummyHeight.
                currentList.add(AnimationState("", false, 6, null, null, null, false, currentText, ctaText))
                vm.itemsState.value = currentList
                
                return Unit
            }
            // Kind 2 stores whether the given device's IP address also appears among the discovery
            // manager's compatible devices under a service id containing "webOS", ignoring case.
            2 -> {
                ErrorLog.check(result)
                val device = first as ConnectableDevice?
                var isConnected = false
                if (device != null) {
                    // A null device, a missing discovery manager or a missing device map all leave
                    // isConnected false, and false is still written.
                    val discoveryManager = BaseCastActivity.getDiscoveryManager()
                    discoveryManager?.getCompatibleDevices()?.let { map ->
                         isConnected = map.values.any { it.getIpAddress() == device.getIpAddress() && (it.getServiceId()?.contains("webOS", true) ?: false) }
                    }
                }
                PrefsStore.putBoolean("IS_CONNECTED_LG", isConnected)
                
                return Unit
            }
            // Kind 3: an empty id only shows the activity's progress. Any other id is handed to
            // the listener.
            3 -> {
                ErrorLog.check(result)
                val id = first as String
                if (id.isEmpty()) {
                    val activity = target as BillActivity
                    activity.setProgressVisible(true)
                } else {
                    val listener = second as Applier
                    listener.apply(id)
                }
                return Unit
            }
            // role kinds 4, 5, 6 and 7 moved to held/copies/app/core/CastActionCoroutine.roles.kt: nothing constructs them (their classes exist nowhere)
            8 -> {
                // Kind 8 writes the bitmap to the path in first as JPEG at quality 85. It then
                // reports the path to the callback, or null when the bitmap was already recycled
                // or the write threw.
                val saveResultLambda = second as Applier
                val savedFile = first as String
                val oldBitmap = target as Bitmap
                ErrorLog.check(result)
                var stream: FileOutputStream? = null
                try {
                    if (!oldBitmap.isRecycled) {
                        stream = FileOutputStream(File(savedFile))
                        // A false return from compress is turned into an exception, so the catch
                        // below and the null report handle it like any other write error.
                        if (!oldBitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)) {
                            throw IOException("JPEG encode failed")
                        }
                        saveResultLambda.apply(savedFile)
                        // The bitmap is recycled only after a successful write and callback. On
                        // the failure paths it is left as it was.
                        if (!oldBitmap.isRecycled) {
                            try {
                                oldBitmap.recycle()
                            } catch (e: Exception) {
                            }
                        }
                        // Returning here still runs the finally block, which closes the stream.
                        return Unit
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        stream?.close()
                        stream?.flush()
                    } catch (e: IOException) {
                    }
                }
                // Recycled bitmap or failed write
                saveResultLambda.apply(null)
                return Unit
            }
            // role kind 9 moved to held/copies/app/core/CastActionCoroutine.roles.kt: nothing constructs it (its classes exist nowhere)
            10 -> {
                // Kind 10 prunes the iptv folder under filesDir.
                ErrorLog.check(result)
                val context = first as Context
                val playlistPaths = second as Collection<*>
                // Deletes cached playlist files that are no longer referenced and older than ten minutes
                val outcome = runCatching {
                    val dir = File(context.applicationContext.filesDir, "iptv")
                    // The keep set holds the collection's non-null entries. A file survives only
                    // if its absolutePath equals one of them exactly.
                    val keepPaths = playlistPaths.filterNotNull().toSet()
                    val currentTimeMillis = System.currentTimeMillis()
                    val files = dir.listFiles()
                    if (files != null) {
                        for (file in files) {
                            // Deletes only unlisted files older than 600000 ms (ten minutes). An
                            // unlisted file modified 11 minutes ago is deleted, while one from 9
                            // minutes ago stays until a later run.
                            if (!keepPaths.contains(file.absolutePath) && currentTimeMillis - file.lastModified() > 600000L) {
                                file.delete()
                            }
                        }
                        Unit
                    } else {
                        // listFiles returns null when the folder is missing or unreadable, so the
                        // Result then holds null instead of Unit.
                        null
                    }
                }
                val error = outcome.exceptionOrNull()
                if (error != null) {
                    Log.w("IptvPlaylistImporter", "prune playlist failed", error)
                }
                // The Result, success or failure, is returned, and invoke passes it on to its
                // caller for this kind.
                return outcome
            }
            // role kind 11 moved to held/copies/app/core/CastActionCoroutine.roles.kt: nothing constructs it (its classes exist nowhere)
            12 -> {
                // Kind 12 tells the callback whether the video at path needs conversion before
                // casting (true) or not (false), using its size from readVideoMetadata and, as a
                // fallback, its codec name.
                val callback = second as Applier
                ErrorLog.check(result)
                val activity: BaseCastActivity = target as MediaCastActivity
                val path = first as String
                val info = CastUtilsKt.readVideoMetadata(activity, path)

                // Legacy MPEG-4 part 2 codecs are reported as needing conversion
                fun reportCodec() {
                    val codec = CastUtilsKt.getVideoCodec(path)
                    // Codec names containing "mpeg4", "mp4v", "divx" or "xvid" give true, and any
                    // other codec name gives false.
                    if (!codec.contains("mpeg4") && !codec.contains("mp4v") && !codec.contains("divx") && !codec.contains("xvid")) {
                        callback.apply(false)
                    } else {
                        callback.apply(true)
                    }
                }

                // This branch is taken when the activity is neither a Roku device nor has a cast
                // service available.
                if (!activity.isRokuDevice() && !activity.isCastServiceAvailable()) {
                    if (activity.isSamsungTv()) {
                        if (info != null) {
                            val width = info.first as Number
                            val height = info.second as Number
                            if (width.toInt() > height.toInt()) {
                                // Landscape limit is 2560x1440. For example, 3840x2160 gives true,
                                // while 1920x1080 falls through to the codec check.
                                if (width.toInt() > 2560 || height.toInt() > 1440) {
                                    callback.apply(true)
                                    return Unit
                                }
                            } else if (width.toInt() > 1440 || height.toInt() > 2560) {
                                callback.apply(true)
                                return Unit
                            }
                            reportCodec()
                        } else {
                            reportCodec()
                        }
                    } else if (activity.isNetcastDevice()) {
                        // The isNetcastDevice case and the final else both get the plain codec
                        // check.
                        reportCodec()
                    } else {
                        reportCodec()
                    }
                } else if (info != null) {
                    val rotation = info.third
                    val width = info.first as Number
                    val height = info.second as Number
                    // On the Roku or cast-service path, a video is flagged when it has a
                    // non-standard aspect ratio, either side is above 2560, or it is a Roku video
                    // rotated 90 or 270 degrees whose stored width exceeds its height.
                    val supported = CastUtilsKt.isStandardAspectRatio(width.toInt(), height.toInt())
                    val oversized = width.toInt() > 2560 || height.toInt() > 2560
                    val unsupported = !supported || oversized
                    val rotated = activity.isRokuDevice() && rotation != null &&
                        ((rotation as Int) == 90 || rotation == 270) && width.toInt() > height.toInt()
                    if (!unsupported && !rotated) {
                        // Otherwise, portrait videos (width below height) always give true, and
                        // landscape or square ones go to the codec check. For example, 1080x1920
                        // gives true.
                        if (width.toInt() < height.toInt()) {
                            callback.apply(true)
                        } else {
                            reportCodec()
                        }
                    } else {
                        callback.apply(true)
                    }
                } else {
                    // No metadata on this path means only the codec decides.
                    reportCodec()
                }
                return Unit
            }
            13 -> {
                // Kind 13 uses the same id routing as kind 3, but an empty id sets the activity's
                // play flag.
                ErrorLog.check(result)
                val id = first as String
                if (id.isEmpty()) {
                    val activity = target as PaywallLimitFullActivity
                    activity.setPlayFlag(true)
                } else {
                    val listener = second as Applier
                    listener.apply(id)
                }
                return Unit
            }
            // role kind 14 moved to held/copies/app/core/CastActionCoroutine.roles.kt: nothing constructs it (its classes exist nowhere)
            15 -> {
                // Kind 15 sends a body-less POST to port 8060 of the host with 2-second connect
                // and read timeouts.
                ErrorLog.check(result)
                val host = first as String
                val appId = second as String
                // Launches the app through the Roku external control protocol
                runCatching {
                    val connection = URL("http://" + host + ":8060/launch/" + appId).openConnection() as HttpURLConnection
                    try {
                        connection.requestMethod = "POST"
                        connection.connectTimeout = 2000
                        connection.readTimeout = 2000
                        connection.doOutput = true
                        connection.setFixedLengthStreamingMode(0)
                        connection.connect()
                        // Reading responseCode is what actually waits for the device's reply. The
                        // code is logged but never checked.
                        connection.responseCode
                        Log.d("RokuEcpControl", "launch " + appId + " \u2192 " + connection.responseCode)
                    } finally {
                        // The connection is closed on every path, and any failure of the request
                        // is swallowed by the outer runCatching. The kind always returns Unit.
                        runCatching { connection.disconnect() }
                    }
                }
                return Unit
            }
            // role kind 16 moved to held/copies/app/core/CastActionCoroutine.roles.kt: only CastUiHelper.startRemoteCoroutine builds it, which nothing calls (moved too), and its classes exist nowhere
            else -> {
                // Kind 17 runs the same size and codec decision as kind 12, for a
                // VideoCastActivity target.
                val callback = second as Applier
                ErrorLog.check(result)
                val activity: BaseCastActivity = target as VideoCastActivity
                val path = first as String
                val info = CastUtilsKt.readVideoMetadata(activity, path)

                // Legacy MPEG-4 part 2 codecs are reported as needing conversion
                fun reportCodec() {
                    val codec = CastUtilsKt.getVideoCodec(path)
                    if (!codec.contains("mpeg4") && !codec.contains("mp4v") && !codec.contains("divx") && !codec.contains("xvid")) {
                        callback.apply(false)
                    } else {
                        callback.apply(true)
                    }
                }

                // Non-Roku targets without a cast service get the Samsung-specific size limits
                // when isSamsungTv() holds, and otherwise only the codec check.
                if (!activity.isRokuDevice() && !activity.isCastServiceAvailable()) {
                    if (activity.isSamsungTv()) {
                        if (info != null) {
                            val width = info.first as Number
                            val height = info.second as Number
                            if (width.toInt() > height.toInt()) {
                                if (width.toInt() > 2560 || height.toInt() > 1440) {
                                    callback.apply(true)
                                    return Unit
                                }
                            } else if (width.toInt() > 1440 || height.toInt() > 2560) {
                                callback.apply(true)
                                return Unit
                            }
                            reportCodec()
                        } else {
                            reportCodec()
                        }
                    } else if (activity.isNetcastDevice()) {
                        reportCodec()
                    } else {
                        reportCodec()
                    }
                } else if (info != null) {
                    val rotation = info.third
                    val width = info.first as Number
                    val height = info.second as Number
                    val supported = CastUtilsKt.isStandardAspectRatio(width.toInt(), height.toInt())
                    // Above 2560 on either side, or a non-standard aspect ratio, counts as
                    // unsupported and gives true.
                    val oversized = width.toInt() > 2560 || height.toInt() > 2560
                    val unsupported = !supported || oversized
                    val rotated = activity.isRokuDevice() && rotation != null &&
                        ((rotation as Int) == 90 || rotation == 270) && width.toInt() > height.toInt()
                    // Only a supported landscape or square video reaches the codec check. A
                    // portrait one always gives true.
                    if (!unsupported && !rotated) {
                        if (width.toInt() < height.toInt()) {
                            callback.apply(true)
                        } else {
                            reportCodec()
                        }
                    } else {
                        callback.apply(true)
                    }
                } else {
                    reportCodec()
                }
                return Unit
            }
        }
    }

    /**
     * Entry point used when the block is run with a scope and continuation: it builds a fresh copy
     * via create and runs its action at once with Unit as the resume value.
     */
    override fun invoke(proto: Any?, completion: Any?): Any? {
        when (kind) {
            // Kinds 6, 7 and 10 hand back whatever the action returned: a Result for 6 and 10, and
            // Unit or null for 7. Every other kind answers Unit no matter what its action did.
            // role kinds 6 and 7 moved to held/copies/app/core/CastActionCoroutine.roles.kt: nothing constructs them (their classes exist nowhere)
            10 -> return (create(proto as CoroutineScope, completion as Continuation<*>) as CastActionCoroutine).invokeSuspend(Unit)
            // role kind 11 moved to held/copies/app/core/CastActionCoroutine.roles.kt: nothing constructs it (its classes exist nowhere)
            else -> {
                (create(proto as CoroutineScope, completion as Continuation<*>) as CastActionCoroutine).invokeSuspend(Unit)
                // For every kind except 10, the action's own return value is dropped and the
                // caller sees Unit.
                return Unit
            }
        }
    }
}
