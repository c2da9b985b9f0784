@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import app.core.PrefsStore as AppPreferences
import android.app.Activity
import android.net.Uri

import androidx.room.RoomDatabase
import com.bumptech.glide.Glide
import com.connectsdk.device.ConnectableDevice
import com.obrinex.ads.listapp.EcoListAppActivity
// import ListAppLoader (kind 11) moved to held/copies/app/core/CoroutineTask.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.time.Duration.Companion.milliseconds

/**
 * Single suspend function type whose behaviour is picked by kind; input and extra hold different
 * types per kind and are cast unchecked, so a mismatched pairing throws ClassCastException when
 * invoked.
 */
class CoroutineTask private constructor(
    val kind: Int,
    val input: Any?,
    val extra: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Parameter order differs from the primary constructor: input comes first here, kind last, and
     * extra is left null.
     */
    constructor(input: Any?, kind: Int) : this(kind, input, null)

    constructor(extra: Any?, input: Any?, kind: Int) : this(kind, input, extra)

    /**
     * The forms Java callers use; the continuation slot is unused because each start runs the
     * body afresh.
     */
    constructor(input: Any?, completion: Continuation<*>?, kind: Int) : this(kind, input, null)

    constructor(extra: Any?, input: Any?, completion: Continuation<*>?, kind: Int) : this(kind, input, extra)

    /**
     * Fixes kind 2, so the channel's playlist at url is read and the loader receives the channels.
     */
    constructor(url: String, loader: ChannelAddTask, completion: Continuation<*>?) : this(2, url, loader)

    /**
     * Returns Unit unless a branch returns explicitly; argument is read only by kinds 1, 6, 7, 13,
     * 23 and 26.
     */
    override suspend fun invoke(argument: Any?): Any? {
        when (kind) {
            // Kind 0 (CastWebService.processUrl after 2 s) moved to held/copies/app/core/CoroutineTask.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            // Kind 1 (kotlinx.coroutines ChannelFlowOperator: collect the upstream flow into the collector) moved to held/copies/app/core/CoroutineTask.roles.kt: copies of library internals nothing live uses.

            2 -> {
                // The channel's playlist is a web address (typed in) or a content URI (picked
                // file). ChannelAddTask.copyFromStream posts the parsed channels, or a reselect
                // request, through LiveData values, so it runs on Main; a web playlist is
                // downloaded here on IO first and a failed download reaches it as the opener's
                // exception.
                val loader = extra as ChannelAddTask
                val rawUrl = input as String
                val uri = Uri.parse(rawUrl)
                if (uri.scheme == "http" || uri.scheme == "https") {
                    val body = runCatching {
                        OkHttpClient().newCall(Request.Builder().url(rawUrl).build()).execute().use { response ->
                            if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
                            response.body!!.bytes()
                        }
                    }
                    withContext(Dispatchers.Main) {
                        ChannelAddTask.copyFromStream(loader) { body.getOrThrow().inputStream() }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        ChannelAddTask.copyFromStream(loader) { loader.application.contentResolver.openInputStream(uri) }
                    }
                }
            }

            // Kind 3 (kotlinx.coroutines trySendBlocking: send and wrap the outcome as a ChannelResult) moved to held/copies/app/core/CoroutineTask.roles.kt: copies of library internals nothing live uses.

            4 -> return (extra as suspend (Any?) -> Any?).invoke(input)

            // Kinds 5 (ValueHolder/Node2 value) and 6 (ConnectionTypeActivity.refreshConnection polling) moved to held/copies/app/core/CoroutineTask.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            // Kind 7 (WorkManager ConstraintTracker.track: callbackFlow adding a listener until close) moved to held/copies/app/core/CoroutineTask.roles.kt: copies of library internals nothing live uses.

            // Kind 8 (Room 2.7 DBUtil: run a transaction block on a pooled connection) moved to held/copies/app/core/CoroutineTask.roles.kt: copies of library internals nothing live uses.

            9 -> {
                val controller = extra as EcoAirPlaySender
                val isGenerating = controller.restartQueued
                try {
                    val message = "TV bu\u00f4ng phi\u00ean trong l\u00fac \u1ed1ng t\u1eafc: \"" +
                        (input as String) + "\""
                    controller.restartSession(message)
                } finally {
                    // Cleared in finally so the flag is reset whether sendMessage returns or
                    // throws.
                    isGenerating.set(false)
                }
            }

            // Kinds 10 (JoinableTask joins), 11-14 (list-app / banner ad fetchers), 15 (ActivityFlowController) moved to held/copies/app/core/CoroutineTask.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            16 -> {
                val device = input as ConnectableDevice
                val serviceDeviceTarget = extra as DeviceScanFragment
                // A device already connected or connecting counts as reachable without a network
                // check.
                val isConnectedToDevice = if (!device.isConnected && !device.isConnecting) {
                    if (FutureUtil.localNetworkFilter(serviceDeviceTarget.getContext()).accepts(device.ipAddress)) {
                        // Only the first service's port is probed; 0 is used when there is no
                        // service or description.
                        val port = device.services?.firstOrNull()?.serviceDescription?.port ?: 0
                        ConnectionCache.INSTANCE.checkHost(port, device.ipAddress, true, false)
                    } else {
                        false
                    }
                } else {
                    true
                }
                if (isConnectedToDevice) {
                    // The follow-up action runs on the main thread only when the device is
                    // reachable.
                    withContext(Dispatchers.Main, CoroutineTask2(serviceDeviceTarget, device, null, 14) as suspend CoroutineScope.() -> Any?)
                }
            }

            // Kinds 17 (UsageLimitHelper), 18 (PlaylistStore.save), 19-21 (MediaFileTask downloads) moved to held/copies/app/core/CoroutineTask.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
            22 -> {
                val callback = input as PlaylistItem
                val activity = extra as MusicCastActivity
                // Duration is probed on IO; the binding writes below run after withContext
                // returns, on the caller's dispatcher.
                val result = (withContext(Dispatchers.IO, CoroutineTask2(activity, callback, null, 19) as suspend CoroutineScope.() -> Any?) as Number).toInt()
                (activity.getBinding() as MusicCastLayoutBinding).txtRealtime.text = "00:00"
                val duration = callback.duration
                // When the probed value differs from the item's stored duration, the probed value
                // is shown and used for the seek bar.
                if (duration.toInt() != result) {
                    (activity.getBinding() as MusicCastLayoutBinding).txtDuration.text =
                        MediaViewModel.formatTime(result.toLong())
                    (activity.getBinding() as MusicCastLayoutBinding).seekbarController.max = result
                } else {
                    (activity.getBinding() as MusicCastLayoutBinding).txtDuration.text =
                        MediaViewModel.formatTime(duration)
                    (activity.getBinding() as MusicCastLayoutBinding).seekbarController.max = duration.toInt()
                }
            }

            23 -> {
                (input as suspend (Any?) -> Any?).invoke(argument)
            }

            // Kind 24 (CastDialogFragment device reachability check) moved to held/copies/app/core/CoroutineTask.roles.kt: only RouterUpdateTask launches it, and nothing constructs RouterUpdateTask
            // Kind 25 (DataStore PreferenceDataStore.updateData delegating to the wrapped store) moved to held/copies/app/core/CoroutineTask.roles.kt: copies of library internals nothing live uses.

            26 -> {
                val request = input as FlowCollector<Any?>
                // Forwards the invoke argument downstream unchanged.
                request.emit(argument)
            }

            // Kind 27 (VideoDurationTask) and the else branch (kinds 28+, MediaFileTask download) moved to held/copies/app/core/CoroutineTask.roles.kt: nothing constructs them (their classes, or the members they call, exist nowhere)
        }

        return Unit
    }
}
