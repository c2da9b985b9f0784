/*
 * Dispatches a set of small UI and connection actions through one callable: the integer action
 * picks a branch in invoke, and mForm and mTable hold that branch's two arguments, which the
 * branch casts to the types it expects. Callers must pair each action with arguments of matching
 * types, because a mismatch only shows up when invoke runs, as a ClassCastException. Many branches
 * first check isActivityAlive on the host screen and do nothing if it fails. Several branches
 * attach a ConnectableDevice to castApplication, register the screen as its listener and call
 * connect. Others pulse or hide an in-app purchase button, start the tutorial, push audio bytes or
 * rebind a render surface.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.view.GestureDetector
import android.view.Surface
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.obrinex.ads.floatad.view.ResourceAdView
import common.ActivityConnectionTypeBinding
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.direct_stream.DirectStreamActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvChannelActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.trans_activity.TutorialActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService
import kotlinx.serialization.SerializationException as JsonException
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs one of several UI and connection actions, chosen by [action],
 * on the two stored arguments.
 */
class UiTask(
    val action: Int,
    val mForm: Any?,
    val mTable: Any?
) : () -> Any? {

    // Action 25: the device address and the app to launch on it
    constructor(ip: String, appName: String) : this(25, appName, ip)

    /**
     * Every branch returns Unit except action 12, which returns whatever pushAudio returns. Any
     * action without its own branch, including the numbers that have no case here, falls into the
     * else branch and is treated as the video cast screen.
     */
    override fun invoke(): Any? {
        return when(action){
            0 -> {
                val ctx = this.mForm as Context
                val cl = this.mTable as String
                // getLaunchIntentForPackage gives null when the package has no launchable
                // activity, so in that case the action does nothing at all.
                val launchIntent = ctx.packageManager.getLaunchIntentForPackage(cl)
                if (launchIntent != null) {
                    ctx.startActivity(launchIntent)
                }
                Unit
            }
            1 ->{
                val s = this.mForm as IptvChannelActivity
                val it = this.mTable as ConnectableDevice
                if (s.isActivityAlive()) {
                    // castApplication is null-checked on both lines, so if it is null the device
                    // is neither stored nor given a listener. connect on the device below still
                    // runs in that case.
                    s.castApplication?.connectedDevice = it
                    s.castApplication?.connectedDevice?.addListener(s)
                    it.connect()
                }
                Unit
            }
            2 ->{
                // The activity may be null. The keyboard is hidden only when both the activity and
                // its window exist.
                val b = this.mForm as BaseCastActivity?
                val retry = this.mTable as () -> Any?
                if (b != null && b.window != null) {
                    val imm: InputMethodManager =
                        b.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        b.window.decorView.windowToken,
                        0
                    )
                }
                // The retry callback runs on every path, even when no keyboard could be hidden.
                retry.invoke()
                Unit
            }
            // Role kind 3 moved to held/copies/app/core/UiTask.roles.kt: nothing constructs them.
            // Role kind 4 moved to held/copies/app/core/UiTask.roles.kt: nothing constructs them.
            // Role kind 5 moved to held/copies/app/core/UiTask.roles.kt: nothing constructs them.
            6 ->{
                // Connection Type Activity - Select Device
                val s = this.mForm as ConnectionTypeActivity
                val it = this.mTable as ConnectableDevice
                if (s.isActivityAlive()) {
                    (s.binding as ActivityConnectionTypeBinding).llLoadingAds.setVisibility(View.GONE)
                    s.castApplication?.connectedDevice = it
                    s.castApplication?.connectedDevice?.addListener(s)
                    it.connect()
                }
                Unit
            }
            7 ->{
                // Connection Type Activity - Show Tutorial
                val s = this.mForm as MutableFlag
                val rl = this.mTable as ConnectionTypeActivity
                // The flag only ever turns mNeedStartTutorialActivity on, never off. Once it is
                // set on the activity, later runs start the tutorial even when the flag is false.
                if (s.value) {
                    rl.mNeedStartTutorialActivity = true
                }
                if (rl.mNeedStartTutorialActivity) {
                    val intent: Intent = Intent(rl, TutorialActivity::class.java)
                    rl.startActivity(intent, null)
                    // Both transition animations are set to 0, so the tutorial appears without an
                    // animated transition.
                    rl.overridePendingTransition(0, 0)
                    // The counter stored under PREFS_TIME_COUNT_MIRROR is read, raised by one and
                    // written back. This happens only when the tutorial is actually started, so
                    // with a stored 4 the next start stores 5.
                    var nCountLogMirror = PrefsStore.getInt(0, "PREFS_TIME_COUNT_MIRROR")
                    nCountLogMirror++
                    PrefsStore.putInt(nCountLogMirror, "PREFS_TIME_COUNT_MIRROR")
                }
                Unit
            }
            8 ->{
                // Connection Type Activity - Pulse IAP button
                val s = this.mForm as ConnectionTypeActivity
                val animationPulseIap = this.mTable as Animation
                // The nested ifs give three outcomes. With a dead activity nothing happens. When
                // no IAP plan is enabled the browser tab pulses. When a plan is enabled the tab is
                // hidden instead.
                if (s.isActivityAlive()) if (!BaseCastActivity.isIapPlanEnabled()) {
                    (s.binding as ActivityConnectionTypeBinding).tabBrowser.startAnimation(animationPulseIap)
                } else {
                    (s.binding as ActivityConnectionTypeBinding).tabBrowser.hide()
                }
                Unit
            }
            // Role kind 9 moved to held/copies/app/core/UiTask.roles.kt: nothing constructs them.
            10 ->{
                // Direct Mirror Controller
                val s = this.mForm as DirectMirrorController
                // The device is nullable here. It is stored on castApplication and given a
                // listener only through safe calls, but connect below is reached through a
                // non-null assertion.
                val it = this.mTable as ConnectableDevice?
                if (s.activity.isActivityAlive()) {
                    // The overlay's loading indicator is hidden before the device is attached and
                    // connected.
                    s.overlay.hideLoading()
                    s.activity.castApplication?.connectedDevice = it
                    it?.addListener(s.activity)

                    it!!.connect()
                }
                Unit
            }
            11 ->{
                // Direct Stream Activity - Pulse IAP button
                val s = this.mForm as DirectStreamActivity
                val animationPulseIap = this.mTable as Animation
                // This is the same three-way choice as the connection type screen, applied to the
                // direct stream IAP button.
                if (s.isActivityAlive()) if (!BaseCastActivity.isIapPlanEnabled()) {
                    (s.binding as ActivityDirectStreamBinding).btnIap.startAnimation(animationPulseIap)
                } else {
                    (s.binding as ActivityDirectStreamBinding).btnIap.hide()
                }
                Unit
            }
            12 ->{
                val streamListener = this.mForm as MirrorSession2
                val data = this.mTable as ByteArray
                // The raw audio bytes are forwarded unchanged, and the result of pushAudio becomes
                // the result of invoke.
                streamListener.pushAudio(data)
            }
            13 ->{
                val s = this.mForm as OnboardActivity
                val br = this.mTable as DeviceScanFragment
                // runDelayed receives 1200L together with a runnable built from the scan fragment
                // and the value 5.
                s.runDelayed(1200L, OnboardingActionRunnable(br, 5))
                Unit
            }
            // Role kind 14 moved to held/copies/app/core/UiTask.roles.kt: nothing constructs them.
            // Role kind 15 moved to held/copies/app/core/UiTask.roles.kt: nothing constructs them.
            // Role kind 16 moved to held/copies/app/core/UiTask.roles.kt: nothing constructs them.
            17 ->{
                // Renderer OpenGL Preview Surface
                val mr = this.mForm as PreviewRenderer
                val surface = this.mTable as Surface
                // The output EGL setup shares the preview's EGL context, so the preview must be
                // ready first. If it is not, the IllegalStateException is thrown before the
                // existing output is released.
                if (!mr.previewEgl.ready.get())
                    throw IllegalStateException("EGL chính chưa sẵn sàng")
                // The old output is released before setup binds it to the new surface.
                mr.outputEgl.release()
                mr.outputEgl.setup(surface, mr.previewEgl.context)
                Unit
            }
            // Role kind 18 moved to held/copies/app/core/UiTask.roles.kt: copies of kotlinx-serialization internals nothing live uses.
            19 ->{
                // Main Activity - Connect to device
                val s = this.mForm as MainActivity
                val it = this.mTable as ConnectableDevice
                if (s.isActivityAlive()) {
                    (s.binding as ActivityMainBinding).llLoadingAds.setVisibility(View.GONE)
                    s.castApplication?.connectedDevice = it
                    s.castApplication?.connectedDevice?.addListener(s)
                    // Among the connect branches, only the main screen sets PIN_CODE pairing
                    // before calling connect.
                    it.setPairingType(DeviceService.PairingType.PIN_CODE)
                    it.connect()
                }
                Unit
            }
            20 ->{
                // Media Cast Activity
                val s = this.mForm as MediaCastActivity
                val appName = this.mTable as String
                if (s.isActivityAlive()) {
                    // The media app named in mTable is launched from this screen with the third
                    // argument set to true.
                    MediaCastUtils.launchMedia(s, appName, true)
                }
                Unit
            }
            21 ->{
                // Media Cast Activity - Pulse IAP button
                val s = this.mForm as MediaCastActivity
                val animationPulseIap = this.mTable as Animation
                if (s.isActivityAlive()) if (!BaseCastActivity.isIapPlanEnabled()) {
                    (s.binding as MediaCastBinding).btnIap.startAnimation(
                        animationPulseIap
                    )
                } else {
                    (s.binding as MediaCastBinding).btnIap.hide()
                }
                Unit
            }
            22 ->{
                // Music Cast Activity - Pulse IAP button
                val s = this.mForm as MusicCastActivity
                val animationPulseIap = this.mTable as Animation
                if (s.isActivityAlive()) if (!BaseCastActivity.isIapPlanEnabled()) {
                    (s.binding as MusicCastLayoutBinding).btnIap.startAnimation(
                        animationPulseIap
                    )
                } else {
                    (s.binding as MusicCastLayoutBinding).btnIap.hide()
                }
                Unit
            }
            // Role kind 23 moved to held/copies/app/core/UiTask.roles.kt: nothing constructs them.
            24 ->{
                val router = this.mForm as RouterViewHolder
                val adapter: RouterListAdapter = this.mTable as RouterListAdapter
                @Suppress("UNCHECKED_CAST")
                val mRouters: List<ItemRouter> = adapter.items as List<ItemRouter>
                // A position of -1 means the holder is not bound to an adapter position. The size
                // check also covers a list that has shrunk, so with 3 items a stale position of 3
                // is skipped.
                val position = router.bindingAdapterPosition
                if (position != -1 && position < mRouters.size) {
                    val item = mRouters.get(position)
                    val routerState = adapter.resolveRouterState(item)
                    // The long-click listener fires only when resolveRouterState returns 1121 for
                    // the item; any other state is ignored.
                    if (routerState == 1121) {
                        adapter.itemLongClickListener?.onLongClick()
                    }
                }
                Unit
            }
            25 -> {
                // SamsungTvManager - launch app on an allowed device
                val ip = this.mTable as String
                // The secondary constructor stores appName in mForm and ip in mTable, so the two
                // reads here must keep that swapped order.
                val appName = this.mForm as String
                if (SamsungTvManager.isDeviceAllowed(ip)) {
                    // runCatching swallows any exception thrown by send. When no channel is
                    // active, nothing is sent and no error is raised.
                    runCatching {
                        val channel = SamsungTvManager.activeChannel
                        if (channel != null) {
                            channel.send(appName)
                        }
                    }
                }
                Unit
            }
            26 ->{
                val h = this.mForm as CastDialogFragment
                val it = this.mTable as ItemRouter
                val ip: String? = it.ipAddress
                var targetIndex = -1
                // This is a linear search for the first router whose non-null address equals the
                // item's address. If the item's ipAddress is null, no router can match, so
                // targetIndex stays -1 and a fresh scan is started.
                for (i0 in h.getRouters().indices) {
                    val router = h.getRouters().get(i0)
                    if (router.ipAddress != null && router.ipAddress == ip) {
                        targetIndex = i0
                        break
                    }
                }
                if (targetIndex < 0) {
                    CastDialogFragment.scanDevicesDefaults(h, false, 7)
                } else {
                    // Only the matched row gets state 2342, and only that row is redrawn through
                    // notifyItemChanged.
                    h.getRouters().get(targetIndex).stateConnect = 2342
                    h.routerAdapter?.notifyItemChanged(targetIndex)
                }
                // The connecting flag is cleared and the connection error toast is shown on both
                // paths, whether the router was found or a rescan began. If the fragment has no
                // host activity, the toast is skipped.
                h.connecting = false
                val activity = h.getHostActivity()
                activity?.showToast(h.getString(R.string.connection_error), false)
                Unit
            }
            // Role kind 27 moved to held/copies/app/core/UiTask.roles.kt: nothing constructs them.
            // Role kind 28 moved to held/copies/app/core/UiTask.roles.kt: nothing constructs them.
            else ->{
                // Every action without an explicit branch ends up here, so any such action must
                // supply a VideoCastActivity and an Animation.
                val s = this.mForm as VideoCastActivity
                val animationPulseIap = this.mTable as Animation
                if (s.isActivityAlive()) if (!BaseCastActivity.isIapPlanEnabled()) {
                    (s.binding as VideoCastBinding).btnIap.startAnimation(animationPulseIap)
                } else {
                    (s.binding as VideoCastBinding).btnIap.hide()
                }
                Unit
            }
        }
    }
}
