/*
 * Runs a foreground service that keeps a cast notification on screen and sends a stream link to
 * the connected TV by device kind: Roku, DLNA (with a webOS TV case), or Chromecast. Start, stop
 * and refresh requests arrive three ways: through onStartCommand, through a WebCastReceiver wired
 * to CastServiceAction callbacks, and through sticky EventBus events. The mirror session objects
 * are kept on the instance. stopCastSession detaches them, signals the session, bumps
 * stopGeneration and hands them to a coroutine on the shared teardownScope.
 * showForegroundNotification must have called startForeground before MediaProjection work begins,
 * and ensureForegroundStarted reports false on Android Q and later when it has not.
 */
package com.obrinex.screenmirroring.casttotv.miracast.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.AudioStopEvent
import app.core.BaseArgs
import app.core.CastAction
import app.core.CastCleanupTask
import app.core.CastNotification
import app.CastRouter
import app.core.CastServiceAction
import app.core.CastServiceLambda
import app.core.CastSessionAddress
import app.core.CastSessionListener
import app.core.CastStopCoroutine
import app.core.ChannelSuspendLambda
import app.CloseMediaLambda
import app.core.DiagnosticLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.core.ExecuteTask
import common.ExceptionChecks as ForegroundErrors
import app.HandlerTask
import app.core.MirrorCommand
import app.core.MirrorSession
import androidx.core.content.ContextCompat
import app.core.NoOpLaunchListener as PlayMediaCallback
import app.PlayStreamLambda
import app.core.NoOpLaunchListener as PlaybackState
import app.core.PrefsStore
import app.core.CastUiHelper as RokuCastHelper
import app.ServiceLifecycle
import app.core.SessionManager
import app.core.StreamStopEvent
import app.StreamTask
import app.core.TaskRunner
import com.connectsdk.core.MediaInfo
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.broadcast.WebCastReceiver
import com.obrinex.screenmirroring.casttotv.miracast.direct.DirectStreamer
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.EcoObfs
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.graphics.Color
import android.media.projection.MediaProjection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.ThreadMode
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The class is also a LifecycleOwner so that runInScope can use lifecycleScope. That lifecycle
 * comes from the serviceComponent lazy.
 */
class CastWebService : Service(), LifecycleOwner {

    /**
     * State here is shared by every instance. teardownScope is a standalone scope, so teardown
     * launched from onDestroy is not bound to this service's lifecycle.
     */
    companion object {
        // Scope chạy teardown của phiên cast (stopCastSession)
        val teardownScope = CoroutineScope(Job() + Dispatchers.IO)
        // Tăng mỗi lần stopCastSession được gọi
        val stopGeneration = AtomicInteger(0)
        // Mirror sessions started and not yet stopped; each stop teardown takes one off
        @JvmField
        val activeSessionCounter = AtomicInteger(0)
        val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Branches are checked in order: Roku, then DLNA, then Chromecast. A device matching none
         * of them gets nothing. The Roku path only resolves the device address and continues in
         * the CastServiceLambda callback, so no playback starts synchronously there.
         */
        fun castToDevice(service: CastWebService, linkPlay: String) {
            // Roku is tested first and by the services list, not by serviceId. A Roku device whose
            // serviceId also contains "DLNA" therefore still takes this branch.
            if (service.isRokuDevice()) {
                (service.castRouterLazy.value as RokuCastHelper).resolveDeviceAddress(
                    service.application as ScreenCastApplication,
                    CastServiceLambda(service, linkPlay, 0)
                )
            } else if (service.isDlnaDevice()) {
                // A DLNA device whose IP also belongs to a discovered webOS TV service
                val isWebOsTv = service.screenCastApp.connectedDevice?.let { device ->
                    device.ipAddress?.let { ip ->
                        runCatching { DiscoveryManager.getInstance() }
                            .getOrNull()
                            ?.compatibleDevices?.values
                            ?.any { it.ipAddress == ip && (it.serviceId?.contains("webOS TV", ignoreCase = true) == true) }
                    } == true
                } == true

                if (isWebOsTv) {
                    // stopCastSession resets this flag to false.
                    service.screenCastApp.adsEnabled = true

                    // If an earlier launch session exists, it is closed first and CloseMediaLambda
                    // carries the link onward. closedSession then stops a second playback launch
                    // from being started below.
                    val launchSession = service.screenCastApp.launchSession
                    var closedSession = false
                    if (launchSession != null) {
                        service.screenCastApp.connectedDevice?.getCapability(MediaPlayer::class.java)?.let { mediaPlayer ->
                            mediaPlayer.closeMedia(launchSession, CloseMediaLambda(service, linkPlay, 0))
                            closedSession = true
                        }
                    }
                    // This runs with no prior session or when the device lacks MediaPlayer.
                    // Playback is launched on lifecycleScope through runInScope.
                    if (!closedSession) {
                        service.runInScope(PlayStreamLambda(service, linkPlay, 0))
                    }

                    // The stop is issued on every webOS path with a null listener, right after the
                    // close or play has been started.
                    service.screenCastApp.connectedDevice?.getCapability(MediaControl::class.java)?.mediaControl?.stop(null)
                } else {
                    // DLNA devices that are not webOS play the link as "video/mpeg" through
                    // playStream.
                    service.playStream(linkPlay)
                }
            } else if (service.isChromecastDevice()) {
                (service.application as ScreenCastApplication).consentGiven = true
                // This repeats playStream's bookkeeping: consent, streaming flag, notification
                // refresh, broadcast and USED_MIRROR. The media, however, goes through CastRouter
                // rather than playMedia.
                service.isStreaming = true
                // false means the notification is only re-posted when the service is already in
                // the foreground; startForeground runs only if it never succeeded.
                service.showForegroundNotification(false)

                LocalBroadcastManager.getInstance(service).sendBroadcast(Intent("BROADCAST_ACTION"))
                PrefsStore.putBoolean("USED_MIRROR", true)

                // Nothing here checks mediaPlayer or device for null. Both are handed to
                // CastAction and CastRouter as they are.
                val playbackState = PlaybackState()
                val mediaPlayer = (service.application as ScreenCastApplication).connectedDevice?.getCapability(MediaPlayer::class.java)
                val obfsHelper = service.obfsHelperLazy.value as EcoObfs

                // In ConnectSDK's MediaInfo.Builder, the second argument is the MIME type. Here it
                // comes from obfsHelper at run time.
                val mediaInfo = MediaInfo.Builder(linkPlay, obfsHelper.d("TBKWeOFjyBft"))
                    .setTitle("CastDuo")
                    .setDescription("CastDuo - TV Cast")
                    .build()

                // directCallback may be null here. stopCastSession also clears it.
                val streamer = service.directCallback
                val device = (service.application as ScreenCastApplication).connectedDevice
                val castAction = CastAction(streamer, service, mediaPlayer, mediaInfo, playbackState)
                val castService = CastRouter.serviceFor(device)
                // The cast work runs on CastRouter.handler's thread, not the caller's, so this
                // method returns before any media is sent.
                CastRouter.handler.post(TaskRunner(castService, castAction, mediaInfo, 1))
            }
        }
    }

    /**
     * Both are overwritten from the start intent on each onStartCommand and become null when the
     * extra is missing. They are shown only while isStreaming is true.
     */
    private var notificationTitle: String? = ""
    private var notificationContent: String? = ""
    /**
     * Created and registered once on the first start command. onDestroy unregisters it and sets it
     * back to null.
     */
    private var receiver: WebCastReceiver? = null
    /**
     * Picks the notification layout. When true, the stop button and the intent's title and content
     * are shown; when false, the app name and the ready text are shown.
     */
    private var isStreaming = false
    /**
     * serviceComponent backs lifecycle and appInstanceLazy backs screenCastApp. Each initializer
     * runs on first access.
     */
    private val serviceComponent = lazy(CastSessionListener(this, 0))
    private val appInstanceLazy = lazy(CastSessionListener(this, 1))
    /**
     * castRouterLazy is read as a RokuCastHelper in the Roku path, and obfsHelperLazy as an
     * EcoObfs in the Chromecast path.
     */
    private val castRouterLazy = lazy(BaseArgs(6))
    val stateHolderLazy = lazy(BaseArgs(7))
    private val obfsHelperLazy = lazy(BaseArgs(8))
    /**
     * The service is started-only; binding returns no binder.
     */
    override fun onBind(intent: Intent): IBinder? = null

    // Flag theo dõi đã gọi startForeground thành công.
    @Volatile
    var foregroundStarted: Boolean = false

    // Tham chiếu của phiên mirror; stopCastSession gỡ chúng và giao cho teardown.
    @Volatile var mediaProjection: MediaProjection? = null
    /**
     * This is detached and passed to teardown by stopCastSession, and passed as the streamer to
     * CastAction in the Chromecast path.
     */
    var directCallback: DirectStreamer? = null

    // AirPlay mirror session — non-null khi phiên đang active.
    @Volatile var activeMirrorSession: MirrorSession? = null
    /**
     * The "ScreenCast_ID" channel must exist before showForegroundNotification builds with that
     * id. Creating a channel whose id already exists does not add a second one.
     */
    override fun onCreate() {
        super.onCreate()
        val id      = "ScreenCast_ID"
        val channel = NotificationChannel(id, "ScreenCast", NotificationManager.IMPORTANCE_HIGH)
        channel.setLightColor(getColor(R.color.color_262626))
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        // The isRegistered guard avoids a double registration. Any EventBus failure is swallowed
        // and the service keeps running.
        runCatching { if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this) }
    }

    /**
     * Each start overwrites the notification text and the streaming flag. The receiver is built
     * only once, and the listeners call back into this service.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        notificationTitle = intent.getStringExtra("NOTIFICATION_TITLE")
        notificationContent = intent.getStringExtra("NOTIFICATION_CONTENT")
        isStreaming = intent.getBooleanExtra("IS_STREAMING", false)
        if (receiver == null) {
            val filter = IntentFilter()
            filter.addAction("STREAM_MJPEG")
            filter.addAction("START_DIRECT_AUDIO")
            filter.addAction("STOP_DIRECT_AUDIO")
            val webCastReceiver = WebCastReceiver()
            receiver = webCastReceiver
            webCastReceiver.mjpegStreamListener = CastServiceAction(this, 2)
            webCastReceiver.startAudioListener = CastServiceAction(this, 3)
            webCastReceiver.stopAudioListener = CastServiceAction(this, 4)
            ContextCompat.registerReceiver(this, webCastReceiver, filter, null, null, 4)
        }
        // true forces startForeground on every start command, even when the service is already in
        // the foreground.
        showForegroundNotification(true)
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    /**
     * Below Q this returns true without checking. On Q and later it makes one forced attempt to
     * start the foreground, then records a diagnostic and returns false if the flag is still
     * unset. site is used only in the log detail.
     */
    fun ensureForegroundStarted(site: String): Boolean {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.Q) {
            if (!foregroundStarted) {
                // A failed startForeground is caught inside showForegroundNotification and leaves
                // foregroundStarted false. The second check then catches it.
                showForegroundNotification(true)
            }
            if (!foregroundStarted) {
                DiagnosticLog.record(
                    "cast.fgsNotStarted",
                    IllegalStateException("CastWebService chưa foreground trước MediaProjection"),
                    "site=$site sdk=$sdk"
                )
                return false
            }
        }
        return true
    }

    /**
     * forceId true always calls startForeground. false only re-posts the notification once the
     * service is in the foreground. Chosen exceptions from startForeground are logged rather than
     * thrown.
     */
    fun showForegroundNotification(forceId: Boolean) {
        try {
            val intent = Intent(this, ConnectionTypeActivity::class.java)
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }
            val contentView = RemoteViews(packageName, R.layout.layout_notification_cast_web)

            if (isStreaming) {
                contentView.setViewVisibility(R.id.img_stop_cast, View.VISIBLE)
                contentView.setTextViewText(R.id.tv_title_notification, notificationTitle)
                contentView.setTextViewText(R.id.tv_content_notification, notificationContent)
            } else {
                contentView.setViewVisibility(R.id.img_stop_cast, View.GONE)
                contentView.setTextViewText(R.id.tv_title_notification, getString(R.string.app_name))
                contentView.setTextViewText(R.id.tv_content_notification, getString(R.string.ready_to_stream))
            }

            // Text colors follow the current night mode
            val nightModeFlags = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            // If uiMode is unavailable or is neither night yes nor night no, the layout's own text
            // colours stay.
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                contentView.setTextColor(R.id.tv_title_notification, getColor(R.color.white))
                contentView.setTextColor(R.id.tv_content_notification, getColor(R.color.white))
            } else if (nightModeFlags == Configuration.UI_MODE_NIGHT_NO) {
                contentView.setTextColor(R.id.tv_title_notification, getColor(R.color.color_262626))
                contentView.setTextColor(R.id.tv_content_notification, getColor(R.color.color_262626))
            }

            // The stop action is attached even when the button is hidden, so the intent is rebuilt
            // on every refresh.
            contentView.setOnClickPendingIntent(R.id.img_stop_cast, buildStopPendingIntent(this))

            val builder = NotificationCompat.Builder(this, "ScreenCast_ID")
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            builder.setContentIntent(pendingIntent)
            builder.setCustomContentView(contentView)
            builder.setAutoCancel(false)
            builder.setOngoing(true)
            builder.setSound(null)
            builder.setShowWhen(false)
            builder.setSmallIcon(R.drawable.ic_small_icon_noty)
            builder.setPriority(Notification.PRIORITY_HIGH)
            val notification = builder.build()

            // startForeground runs on the first call or when forced. Later refreshes only re-post
            // under the same NOTIFICATION_ID, which replaces the foreground notification in place.
            if (!foregroundStarted || forceId) {
                // On API 34 and later the media-projection service type is passed explicitly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(CastNotification.NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
                } else {
                    startForeground(CastNotification.NOTIFICATION_ID, notification)
                }
                // This is set only after startForeground returns without throwing, so the catch
                // blocks below leave it unchanged.
                foregroundStarted = true
            } else {
                getSystemService(NotificationManager::class.java)?.notify(CastNotification.NOTIFICATION_ID, notification)
            }
        } catch (e: SecurityException) {
            logForegroundStartFailure(e)
        } catch (e: IllegalStateException) {
            // An IllegalStateException is swallowed only on S and later when ForegroundErrors
            // marks it as a foreground-start refusal. Every other one goes up to the caller.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ForegroundErrors.isForegroundStartNotAllowed(e)) {
                logForegroundStartFailure(e)
            } else {
                throw e
            }
        }
    }

    /**
     * The action depends on isAdAllowed: STOP_DIRECT_AUDIO, or STREAM_MJPEG with IS_STOP_STREAMING
     * true. Both are actions the WebCastReceiver filter listens for. The actions differ, so the
     * two PendingIntents with request code 0 do not replace each other.
     */
    fun buildStopPendingIntent(context: Context): PendingIntent {
        val stopIntent = if ((application as ScreenCastApplication).isAdAllowed()) {
            Intent("STOP_DIRECT_AUDIO")
        } else {
            Intent("STREAM_MJPEG").apply { putExtra("IS_STOP_STREAMING", true) }
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getBroadcast(context.applicationContext, 0, stopIntent, flags)
    }

    /**
     * Every failure goes to logcat. A diagnostic is recorded only when the service has never
     * reached the foreground, so a failed refresh after a successful start is only logged.
     */
    fun logForegroundStartFailure(t: RuntimeException) {
        Log.e("CastWebService", "startForeground hỏng (foregroundStarted=$foregroundStarted)", t)
        if (foregroundStarted) return
        DiagnosticLog.record("cast.fgsStart", t, "sdk=${Build.VERSION.SDK_INT} foregroundStarted=$foregroundStarted isConnected=$isStreaming")
    }

    private val screenCastApp get() = appInstanceLazy.value as ScreenCastApplication

    /**
     * This is a case-sensitive substring test on serviceId. A null device or serviceId gives
     * false. isDlnaDevice works the same way.
     */
    fun isChromecastDevice(): Boolean {
        val serviceId = (application as ScreenCastApplication).connectedDevice?.serviceId
        return serviceId != null && serviceId.contains("Chromecast")
    }

    fun isDlnaDevice(): Boolean {
        val serviceId = (application as ScreenCastApplication).connectedDevice?.serviceId
        return serviceId != null && serviceId.contains("DLNA")
    }

    /**
     * Unlike the two checks above, this matches the services collection's string form, ignoring
     * case.
     */
    fun isRokuDevice(): Boolean {
        val services = (application as ScreenCastApplication).connectedDevice?.services?.toString()
        return services != null && services.contains("RokuService", ignoreCase = true)
    }

    /**
     * The state is set before the media is sent. If the device has no MediaPlayer capability, the
     * service still shows streaming but nothing plays.
     */
    fun playStream(linkPlay: String) {
        (application as ScreenCastApplication).consentGiven = true
        isStreaming = true
        showForegroundNotification(false)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("BROADCAST_ACTION"))
        PrefsStore.putBoolean("USED_MIRROR", true)
        val callback = PlayMediaCallback()
        val mediaPlayer = (application as ScreenCastApplication).connectedDevice?.getCapability(MediaPlayer::class.java)
        mediaPlayer?.playMedia(
            MediaInfo.Builder(linkPlay, "video/mpeg")
                .setTitle("CastDuo")
                .setDescription("CastDuo - TV Cast")
                .build(),
            false,
            callback
        )
    }

    /**
     * Unlike playStream, this sends the media first, with "video/MP2T", and then updates consent,
     * the notification and the USED_MIRROR flag.
     */
    fun displayRokuVideo(linkPlay: String) {
        (application as ScreenCastApplication).consentGiven = true
        (application as ScreenCastApplication).connectedDevice
            ?.getCapability(MediaPlayer::class.java)
            ?.displayVideoAudioChannelRoku(linkPlay, "CastDuo Mirroring", "video/MP2T", null)
        isStreaming = true
        showForegroundNotification(false)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("BROADCAST_ACTION"))
        PrefsStore.putBoolean("USED_MIRROR", true)
    }

    /**
     * keepNotification and hadSession go to CastCleanupTask. The origin is stored on the session
     * so teardown can tell a user stop from a TV disconnect or app death.
     */
    fun stopCastSession(keepNotification: Boolean = false, origin: CastSessionAddress = CastSessionAddress.USER) {
        screenCastApp.adsEnabled = false
        screenCastApp.consentGiven = false
        isStreaming = false
        // This is read before anything is torn down, so it reflects whether a session existed when
        // the stop began.
        val hadSession = SessionManager.hasSession()
        val cleanupTask = CastCleanupTask(hadSession, keepNotification, this)
        (application as ScreenCastApplication).consentGiven = false
        val castService = CastRouter.serviceFor((application as ScreenCastApplication).connectedDevice)
        // The router-side stop is posted to CastRouter.handler and runs after this method returns.
        CastRouter.handler.post(HandlerTask(castService, 0))

        // Detach the current session objects before handing them to the teardown coroutine
        val projection = mediaProjection
        val streamer = directCallback
        val session = activeMirrorSession
        mediaProjection = null
        directCallback = null
        activeMirrorSession = null
        // The session is marked cancelled and its latch set to STOP right away, before the
        // teardown coroutine is scheduled. Code waiting on the latch wakes without waiting for the
        // IO dispatcher.
        if (session != null) {
            session.origin = origin
            session.cancelled = true
            session.stopLatch.setStatus(MirrorCommand.STOP)
        }
        // The counter is incremented before the launch, so the new generation is in place before
        // this teardown's coroutine starts.
        stopGeneration.incrementAndGet()
        teardownScope.launch(
            block = CastStopCoroutine(projection, streamer, session, origin, this, cleanupTask, null) as suspend CoroutineScope.() -> Unit
        )
        // When a SessionManager session existed, the device-side steps below are skipped: the home
        // key, closing media, the broadcast and the notification refresh.
        if (hadSession) {
            return
        }
        // Roku devices are checked through RokuCastHelper. Other devices get a home key and a
        // close of the current launch session, each with a null listener.
        if (isRokuDevice()) {
            RokuCastHelper.checkMediaPlayer(application as ScreenCastApplication)
        } else {
            val device = (application as ScreenCastApplication).connectedDevice
            if (device != null) {
                device.getCapability(KeyControl::class.java)?.home(null)
                val launchSession = screenCastApp.launchSession
                if (launchSession != null) {
                    device.getCapability(MediaPlayer::class.java)?.closeMedia(launchSession, null)
                }
            }
            (application as ScreenCastApplication).mediaControl?.stop(null)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("BROADCAST_ACTION"))
        // isStreaming is now false, so this re-posts the idle "ready to stream" layout.
        showForegroundNotification(false)
    }

    /**
     * This acts only with an active session. AirPlay is torn down first, waiting up to its join
     * limit, and then the cast is stopped with the notification kept. runCatching makes sure super
     * is still called if either step throws.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        runCatching {
            if (SessionManager.hasSession()) {
                teardownAirPlay()
                stopCastSession(true, CastSessionAddress.APP_DEATH)
            }
        }
        super.onTaskRemoved(rootIntent)
    }

    /**
     * EventBus is unregistered first, so the sticky stop events cannot call stopCastSession again
     * during destruction.
     */
    override fun onDestroy() {
        runCatching { if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this) }
        super.onDestroy()
        // On this branch the cast is always stopped with APP_DEATH; AirPlay is torn down only if a
        // session exists. Otherwise only a running cast is ended, through stopCasting.
        if ((application as ScreenCastApplication).isAdAllowed()) {
            if (SessionManager.hasSession()) {
                teardownAirPlay()
            }
            stopCastSession(true, CastSessionAddress.APP_DEATH)
        } else if ((application as ScreenCastApplication).isCasting) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("BROADCAST_ACTION"))
            (application as ScreenCastApplication).stopCasting()
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That is logged and ignored here.
        receiver?.let {
            runCatching { unregisterReceiver(it) }
                .onFailure { Log.w("CastWebService", "gỡ receiver khi chưa đăng ký — bỏ qua", it) }
        }
        receiver = null
    }

    /**
     * Sticky delivery means a stop posted before registration still arrives. Removing the event
     * afterwards keeps a later registration from acting on it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onTVDisconnectDirect(event: StreamStopEvent) {
        stopCastSession(false, CastSessionAddress.TV_DISCONNECT)
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * This shows a dismissible heads-up notification on its own channel, id 9991, separate from
     * the foreground one. Tapping it opens AiChatActivity with the drop screen extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDirectConnectionDropped(event: AudioStopEvent) {
        try {
            val channelId   = "connection_drop_channel"
            val intent      = Intent(this, AiChatActivity::class.java).apply {
                // Clear activities above the target and start it in a new task
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("EXTRA_ACTIVE_SCREEN", "Direct_mirror_drop")
            }
            // Request code 999 keeps this PendingIntent apart from the request-code-0 intents used
            // by the foreground notification.
            val pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.getActivity(this, 999, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getActivity(this, 999, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            val remoteViews = RemoteViews(packageName, R.layout.layout_notification_connection_dropped)
            remoteViews.setOnClickPendingIntent(R.id.btn_get_help, pendingIntent)

            // DARK MODE SUPPORT
            val nightModeFlags = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            val isDarkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES
            // Unlike the foreground notification, this falls back to light-mode colours whenever
            // night mode is not active, including when it is undefined.
            remoteViews.setTextColor(R.id.tv_noty_title, if (isDarkMode) Color.WHITE else Color.BLACK)
            remoteViews.setTextColor(R.id.tv_noty_subtitle, Color.parseColor(if (isDarkMode) "#CCCCCC" else "#7A7A7A"))

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The channel is recreated on each event; the repeated id keeps it a single channel.
            val channel             = NotificationChannel(channelId, "Connection Drop Notifications", NotificationManager.IMPORTANCE_HIGH)
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
            notificationBuilder.setSmallIcon(R.drawable.ic_small_icon_noty)
            notificationBuilder.setCustomContentView(remoteViews)
            notificationBuilder.setCustomBigContentView(remoteViews)
            notificationBuilder.setCustomHeadsUpContentView(remoteViews)
            notificationBuilder.setContentIntent(pendingIntent)
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setOngoing(false) // Allow swiping away

            notificationManager.notify(9991, notificationBuilder.build())

        } catch (e: Exception) {
            // Any failure only prints a stack trace. The sticky event below is still removed.
            e.printStackTrace()
        }
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * This is resolved lazily from serviceComponent on first access, so lifecycleScope depends on
     * that object.
     */
    override val lifecycle: Lifecycle get() = serviceComponent.value as ServiceLifecycle

    /**
     * Cancels the active AirPlay mirror session and waits up to 2.5s for the
     * "AirPlayTeardown" thread to finish.
     */
    fun teardownAirPlay() {
        // The session stays attached here. A following stopCastSession will detach it and signal
        // it again.
        activeMirrorSession?.let {
            it.origin = CastSessionAddress.APP_DEATH
            it.cancelled = true
            it.stopLatch.setStatus(MirrorCommand.STOP)
        }
        // The join runs on the calling thread, so onTaskRemoved and onDestroy block until the
        // thread ends or the wait runs out. Past the limit, the thread keeps running in the
        // background.
        val joiner = Thread(ExecuteTask(1), "AirPlayTeardown")
        joiner.start()
        runCatching {
            joiner.join(2500L)
        }
    }

    /** Tells the user the TV lacks the app's channel (the direct stream to Roku needs it). */
    fun showChannelNotFound() {
        Toast.makeText(this, getString(R.string.add_channel_to_use_this_feature), Toast.LENGTH_LONG).show()
    }

    fun runInScope(block: StreamTask) {
        // The work runs on lifecycleScope and is cancelled once this service's lifecycle reaches
        // DESTROYED.
        lifecycleScope.launch(block = ChannelSuspendLambda(block, null, 0) as suspend CoroutineScope.() -> Unit)
    }
}
