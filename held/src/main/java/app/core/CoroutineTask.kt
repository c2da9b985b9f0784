@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import app.core.PrefsStore as AppPreferences
import android.app.Activity
import android.net.Uri

import androidx.room.RoomDatabase
import com.bumptech.glide.Glide
import com.connectsdk.device.ConnectableDevice
import com.obrinex.ads.listapp.EcoListAppActivity
import com.obrinex.ads.listapp.ListAppLoader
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
     * Fixes kind 2, so the url is parsed as an IPTV source and the loader receives the outcome.
     */
    constructor(url: String, loader: IptvSourceLoader) : this(2, url, loader)

    /**
     * Returns Unit unless a branch returns explicitly; argument is read only by kinds 1, 6, 7, 13,
     * 23 and 26.
     */
    override suspend fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val service = extra as CastWebService
                val url = input as String
                // If the coroutine is cancelled during this wait, processUrl is never called.
                delay(2_000L)
                service.processUrl(url)
            }

            // Kind 1 (kotlinx.coroutines ChannelFlowOperator: collect the upstream flow into the collector) moved to held/copies/app/core/CoroutineTask.roles.kt: copies of library internals nothing live uses.

            2 -> {
                val mediaProbe = extra as IptvSourceLoader
                val errorState = mediaProbe.errorState
                val rawUrl = input as String
                val parsed = IptvParser.parse(rawUrl, mediaProbe.context.filesDir.absolutePath)

                when (parsed) {
                    is RemoteSource -> {
                        val playlistUrl = parsed.url
                        try {
                            val client = OkHttpClient()
                            val request = Request.Builder().url(playlistUrl).build()
                            // enqueue returns at once and the response reaches HttpCallback later,
                            // so the catches below cover only building the request and enqueueing
                            // it.
                            client.newCall(request).enqueue(HttpCallback(9, mediaProbe))
                        } catch (e: IllegalArgumentException) {
                            // Request.Builder.url throws IllegalArgumentException for a malformed
                            // url, which is reported as INVALID_URL rather than as a load failure.
                            IptvSourceLoader.logError(e.message)
                            errorState.update(IptvError.INVALID_URL)
                        } catch (e: Exception) {
                            // Any other failure marks the load FAILED and is recorded in
                            // Crashlytics.
                            IptvSourceLoader.logError(e.message)
                            mediaProbe.loadState.update(LoadState.FAILED)
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                    is PlaylistSource -> IptvSourceLoader.applySource(
                        mediaProbe,
                        SourceAction(4, mediaProbe, parsed)
                    )

                    is ChannelSource -> IptvSourceLoader.applySource(
                        mediaProbe,
                        ResultAction(6, parsed)
                    )

                    is StreamSource -> IptvSourceLoader.applySource(
                        mediaProbe,
                        ResultAction(7, parsed)
                    )

                    // Reached when the parser recognises no source type; no load is started.
                    InvalidSource -> {
                        IptvSourceLoader.logError("Invalid IPTV source")
                        errorState.update(IptvError.INVALID_URL)
                    }
                }
            }

            // Kind 3 (kotlinx.coroutines trySendBlocking: send and wrap the outcome as a ChannelResult) moved to held/copies/app/core/CoroutineTask.roles.kt: copies of library internals nothing live uses.

            4 -> return (extra as suspend (Any?) -> Any?).invoke(input)

            5 -> return (extra as suspend (Any?) -> Any?).invoke((input as ValueHolder).value)

            6 -> {
                val activity = input as ConnectionTypeActivity
                // A non-null info means a single refresh and return; null starts the polling loop
                // below.
                val info = argument as ConnectionInfo?
                if (info != null) {
                    ConnectionTypeActivity.refreshConnection(activity, info)
                    return Unit
                }
                // Refreshes once straight away so the first state does not wait for the first
                // delay.
                ConnectionTypeActivity.refreshConnection(activity, null)

                // Keeps polling the connection state every two seconds until cancelled.
                while (true) {
                    // delay is the only exit: cancellation throws here and ends the loop.
                    delay(2_000.milliseconds)
                    ConnectionTypeActivity.refreshConnection(activity, null)
                }
            }

            // Kind 7 (WorkManager ConstraintTracker.track: callbackFlow adding a listener until close) moved to held/copies/app/core/CoroutineTask.roles.kt: copies of library internals nothing live uses.

            // Kind 8 (Room 2.7 DBUtil: run a transaction block on a pooled connection) moved to held/copies/app/core/CoroutineTask.roles.kt: copies of library internals nothing live uses.

            9 -> {
                val controller = extra as SessionController
                val isGenerating = controller.isHandling
                try {
                    val message = "TV bu\u00f4ng phi\u00ean trong l\u00fac \u1ed1ng t\u1eafc: \"" +
                        (input as String) + "\""
                    SessionController.sendMessage(controller, message)
                } finally {
                    // Cleared in finally so the flag is reset whether sendMessage returns or
                    // throws.
                    isGenerating.set(false)
                }
            }

            10 -> {
                (extra as JoinableTask?)?.join()
                val pending = input as JoinableTask? ?: return null
                pending.join()
            }

            11 -> {
                val activity = input as EcoListAppActivity
                val interstitialManager = extra as ListAppLoader
                val adUnitId = AdsPreferences.getCachedData()
                // With no cached ad unit id, null or empty, AdsTask runs in a scope; otherwise
                // loading starts directly with the cached id.
                if (adUnitId.isNullOrEmpty()) {
                    ScopeUtils.runInScope(
                        AdsTask(
                            interstitialManager,
                            activity,
                            null,
                            5
                        )
                    )
                } else {
                    interstitialManager.load(activity, adUnitId, true)
                }
            }

            12 -> {
                val collector = input as ListAppFetcher
                val images = (extra as ApiResponse).body as ListAppData?
                if (images != null) {
                    val preferences = AdsPreferences.preferences
                    if (preferences != null) {
                        // The flag is stored before the listener is notified; apply writes it
                        // asynchronously.
                        preferences.edit().putBoolean(collector.key, true).apply()
                    }
                    val context = collector.context
                    if (context != null) {
                        for (image in images) {
                            // Icons are preloaded through the application context, so the requests
                            // are not tied to an activity's lifecycle.
                            Glide.with(context.applicationContext).load(image.getIconUrl()).submit()
                        }
                    }
                    val listener = collector.listener
                    if (listener != null) {
                        listener.onLoaded(ListAppResult(collector.key, images, listener))
                        return Unit
                    }
                }
                // Also reached when no listener is attached.
                collector.onError("Response null")
            }

            13 -> {
                val client = input as ListAppFetcher
                val authResponse = argument as LoginResponse?
                if (authResponse != null) {
                    client.requestList(authResponse.getToken(), false)
                } else {
                    // Set before onError so the error handler can see that login failed.
                    client.loginFailed = true
                    client.onError("Login response null")
                }
            }

            14 -> {
                val singleDownloader = input as BannerFetcher
                val imageData = (extra as ApiResponse).body as BannerData?
                if (imageData != null) {
                    imageData.toString()
                    val requester = BannerResult(imageData, singleDownloader.listener)
                    val banner = requester.data
                    val original = banner.getImageUrl()
                    val originalContext = singleDownloader.context
                    if (originalContext != null) {
                        // Downloads the original image into Glide's cache only; nothing is
                        // displayed here.
                        Glide.with(originalContext).downloadOnly().load(original).submit()
                    }
                    val thumbnail = banner.getThumbnailUrl()
                    val thumbnailContext = singleDownloader.context
                    if (thumbnailContext != null) {
                        Glide.with(thumbnailContext).downloadOnly().load(thumbnail).submit()
                    }
                    val listener = singleDownloader.listener
                    if (listener != null) {
                        listener.onLoaded(requester)
                        return Unit
                    }
                }
                // Also reached when no listener is attached.
                singleDownloader.onError("Response null")
            }

            15 -> {
                val collector = extra as ActivityFlowController
                val activity = input as Activity
                val appModels =
                    FlowTransforms.wrap(
                        MappedFlow(
                            BlockFlow(ActivityFlowBlock(collector.source, activity, null)),
                            collector
                        )
                    )
                appModels.collect(ResultCollector(collector))
            }

            16 -> {
                val device = input as ConnectableDevice
                val serviceDeviceTarget = extra as DeviceListController
                // A device already connected or connecting counts as reachable without a network
                // check.
                val isConnectedToDevice = if (!device.isConnected && !device.isConnecting) {
                    if (WifiHelper.getInstance(serviceDeviceTarget.getContext()).isInSameNetwork(device.ipAddress)) {
                        // Only the first service's port is probed; 0 is used when there is no
                        // service or description.
                        val port = device.services?.firstOrNull()?.serviceDescription?.port ?: 0
                        PortChecker.isOpen(port, device.ipAddress, true, false)
                    } else {
                        false
                    }
                } else {
                    true
                }
                if (isConnectedToDevice) {
                    // The follow-up action runs on the main thread only when the device is
                    // reachable.
                    withContext(Dispatchers.Main, ScopedTask(serviceDeviceTarget, device, null, 14))
                }
            }

            17 -> {
                val usageHelper = extra as UsageLimitHelper
                val screenActivity = input as MainActivity
                // Remaining time is the stored maximum minus the used count, e.g. 5 - 3 = 2; it
                // goes negative if the count exceeds the maximum.
                val remainingMirrorTime = AppPreferences.getInt(1, "MAX_TIME_MIRROR") - AppPreferences.getInt(0, "COUNT_TIME_MIRROR")
                val remainingCastTime = AppPreferences.getInt(2, "MAX_TIME_CAST") - AppPreferences.getInt(0, "COUNT_TIME_CAST")
                withContext(
                    Dispatchers.Main,
                    UsageLimitTask(usageHelper, remainingCastTime, screenActivity, remainingMirrorTime, null)
                )
            }

            18 -> {
                val activity = extra as IptvActivity
                val newItems = input as ArrayList<*>
                PlaylistStore.save(activity, newItems)
            }

            19 -> {
                val activity = extra as LibraryMediaActivity
                val downloadUrl = input as String
                activity.getViewModel()
                // The result of the IO task is returned to the caller unchanged.
                return withContext(Dispatchers.IO, MediaFileTask(downloadUrl, null, 0))
            }

            20 -> {
                val controller = extra as UriImportController
                controller.importer.importUri(input as Uri)
            }

            21 -> {
                val activity = extra as MediaCastActivity
                val downloadUrl = input as String
                activity.getViewModel()
                return withContext(Dispatchers.IO, MediaFileTask(downloadUrl, null, 0))
            }

            22 -> {
                val callback = input as PlaylistItem
                val activity = extra as MusicCastActivity
                // Duration is probed on IO; the binding writes below run after withContext
                // returns, on the caller's dispatcher.
                val result = (withContext(Dispatchers.IO, ScopedTask(activity, callback, null, 19)) as Number).toInt()
                (activity.getBinding() as MusicCastLayoutBinding).txtRealtime.text = "00:00"
                val duration = callback.duration
                // When the probed value differs from the item's stored duration, the probed value
                // is shown and used for the seek bar.
                if (duration.toInt() != result) {
                    activity.getViewModel()
                    (activity.getBinding() as MusicCastLayoutBinding).txtDuration.text =
                        MediaViewModel.formatTime(result.toLong())
                    (activity.getBinding() as MusicCastLayoutBinding).seekbarController.max = result
                } else {
                    activity.getViewModel()
                    (activity.getBinding() as MusicCastLayoutBinding).txtDuration.text =
                        MediaViewModel.formatTime(duration)
                    (activity.getBinding() as MusicCastLayoutBinding).seekbarController.max = duration.toInt()
                }
            }

            23 -> {
                (input as suspend (Any?) -> Any?).invoke(argument)
            }

            24 -> {
                val device = input as ConnectableDevice
                val deviceItem = extra as DevicePickerController
                val isConnectedToDevice = if (!device.isConnected && !device.isConnecting) {
                    if (WifiHelper.getInstance(deviceItem.getContext()).isInSameNetwork(device.ipAddress)) {
                        val port = device.services?.firstOrNull()?.serviceDescription?.port ?: 0
                        PortChecker.isOpen(port, device.ipAddress, true, false)
                    } else {
                        false
                    }
                } else {
                    true
                }
                if (isConnectedToDevice) {
                    withContext(Dispatchers.Main, ScopedTask(deviceItem, device, null, 22))
                }
            }

            // Kind 25 (DataStore PreferenceDataStore.updateData delegating to the wrapped store) moved to held/copies/app/core/CoroutineTask.roles.kt: copies of library internals nothing live uses.

            26 -> {
                val request = input as FlowCollector<Any?>
                // Forwards the invoke argument downstream unchanged.
                request.emit(argument)
            }

            27 -> {
                val callback = input as VideoItem
                val activity = extra as VideoCastActivity
                (activity.getBinding() as VideoCastBinding).txtRealtime.text = "00:00"
                // A duration already known skips the IO probe and uses the item's own value.
                if (activity.isDurationKnown) {
                    val view = (activity.getBinding() as VideoCastBinding).txtDuration
                    activity.getViewModel()
                    view.text = MediaViewModel.formatTime(callback.duration)
                    (activity.getBinding() as VideoCastBinding).seekbarController.max = callback.duration.toInt()
                    return Unit
                }
                val result = (withContext(Dispatchers.IO, VideoDurationTask(activity, callback, null)) as Number).toInt()
                val duration = callback.duration
                if (duration.toInt() != result) {
                    activity.getViewModel()
                    (activity.getBinding() as VideoCastBinding).txtDuration.text =
                        MediaViewModel.formatTime(result.toLong())
                    (activity.getBinding() as VideoCastBinding).seekbarController.max = result
                } else {
                    activity.getViewModel()
                    (activity.getBinding() as VideoCastBinding).txtDuration.text =
                        MediaViewModel.formatTime(duration)
                    (activity.getBinding() as VideoCastBinding).seekbarController.max = duration.toInt()
                }
            }

            else -> {
                // Handles every kind not listed above, including 28 and higher and negative
                // values.
                val activity = extra as VideoCastActivity
                val downloadUrl = input as String
                activity.getViewModel()
                return withContext(Dispatchers.IO, MediaFileTask(downloadUrl, null, 0))
            }
        }

        return Unit
    }
}
