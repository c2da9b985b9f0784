/*
 * Runs one of five main-screen callbacks chosen by kind, each taking one untyped argument that the
 * branch casts to the type it expects. Kind 0 reacts to a progress percentage by opening the
 * pending screen or starting the ad timer. Kind 1 writes extras onto a mirror intent. Kind 2
 * switches banner loading and the inactive flag. Kinds 3, 4 and any other value handle image,
 * video and music permission results; these share showPermissionDialog below and fall back to the
 * app settings screen.
 */
package app.core

import app.core.PrefsStore as Prefs
import android.content.Intent
import android.os.Build
import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity

/**
 * kind picks the branch in apply, and any value outside 0 to 4 runs the music branch. Passing the
 * wrong argument type for a kind throws ClassCastException at that branch's cast.
 */
class MainActivityActions(activity: MainActivity, kind: Int) : Applier {
    val activity: MainActivity
    val kind: Int
    init {
        this.kind = kind
        this.activity = activity
    }
    /**
     * Every branch returns Unit. t1 must be an Int for kind 0, an Intent for kind 1, and a Boolean
     * for every other kind.
     */
    override fun apply(t1: Any?): Any {
        when (kind) {
            0 -> {
                val activity: MainActivity = activity
                val percent: Int = t1 as Int
                // Returns early once the activity is gone or while the ad timer already runs, so
                // repeated progress updates don't restart it.
                if (!activity.isActivityAlive() || activity.mediaHelper.isTimerRunning) {
                    return Unit
                }
                activity.mediaHelper.adTimeout = 35
                // Purchased users skip the ad and open the pending screen with false; every other
                // call below passes true.
                if (BaseCastActivity.isPurchased()) {
                    activity.openPendingScreen(false)
                } else {
                    activity.binding.llLoadingAds.visibility = View.VISIBLE
                    // Below 99 with an ad still loading, isResumed is set and the pending screen
                    // opens; below 99 with an ad neither loaded nor loading, nothing more happens.
                    // Example: 50 while loading opens the screen, 100 with nothing loaded opens it
                    // without touching isResumed.
                    if (percent < 99) {
                        if (activity.interstitialAdLoader.isLoaded()) {
                            val connectingHelper: InterstitialAdLoader = activity.interstitialAdLoader
                            // The timer starts only when no ad is currently on screen.
                            if (!activity.mediaHelper.isShowingAd) {
                                activity.mediaHelper.startTimer()
                                if (!connectingHelper.isLoaded()) {
                                    activity.openPendingScreen(true)
                                }
                            }
                        } else if (activity.interstitialAdLoader.isLoading) {
                            activity.isResumed = true
                            activity.openPendingScreen(true)
                        }
                    } else if (activity.interstitialAdLoader.isLoaded()) {
                        val connectingHelper2: InterstitialAdLoader = activity.interstitialAdLoader
                        if (!activity.mediaHelper.isShowingAd) {
                            activity.mediaHelper.startTimer()
                            if (!connectingHelper2.isLoaded()) {
                                activity.openPendingScreen(true)
                            }
                        }
                    } else {
                        activity.openPendingScreen(true)
                    }
                }
                return Unit
            }
            1 -> {
                val intent: Intent = t1 as Intent
                var openWebMirror = false
                // The extra is true only when all three activity checks pass and the stored choice
                // is true. Otherwise it is written as false, so the receiver always finds the key.
                if (activity.canOpenWebMirror && activity.webMirrorAllowed && !activity.isWebMirrorBlocked()) {
                    // The saved web-mirror choice (OPEN_WEB_MIRROR) stands for the app's web mirror
                    // setting.
                    if (Prefs.getBoolean("OPEN_WEB_MIRROR", false)) {
                        openWebMirror = true
                    }
                }
                intent.putExtra("OPEN_WEB_MIRROR", openWebMirror)
                intent.putExtra("FROM_BTN_MIRROR_MAIN", true)
                intent.putExtra("FROM_BTN_MIRROR_MAIN_FAST_MIRROR", activity.isFastMirror())
                return Unit
            }
            2 -> {
                val booleanValue: Boolean = t1 as Boolean
                // true asks for banners, but they are loaded only for users who haven't purchased;
                // isInactive always becomes the opposite of the argument.
                if (booleanValue && !BaseCastActivity.isPurchased()) {
                    activity.loadBannerAdsIfNeeded()
                }
                activity.isInactive = !booleanValue
                activity.runOnUiThread { activity.updateAdsLayout() }
                return Unit
            }
            3 -> {
                // true means the permission was granted; the library opens directly.
                if (t1 as Boolean) {
                    activity.openImageLibrary()
                } else {
                    // Every denial raises the shared undo counter before any fallback is tried.
                    BaseCastActivity.incrementUndoPermissionCount()
                    // Android 14+ may grant access to selected photos only
                    if (Build.VERSION.SDK_INT >= 34) {
                        if (activity.permissionHelper.hasPartialMediaAccess(activity)) {
                            activity.openImageLibrary()
                            return Unit
                        }
                    }
                    if (activity.permissionHelper.shouldExplainImagePermission(activity)) {
                        activity.showPermissionDialog(activity.getString(R.string.request_permission_image))
                    } else {
                        activity.permissionHelper.openAppSettings(activity)
                    }
                }
                return Unit
            }
            4 -> {
                if (t1 as Boolean) {
                    activity.openVideoLibrary()
                } else {
                    BaseCastActivity.incrementUndoPermissionCount()
                    if (Build.VERSION.SDK_INT >= 34) {
                        if (activity.permissionHelper.hasPartialMediaAccess(activity)) {
                            activity.openVideoLibrary()
                            return Unit
                        }
                    }
                    val permissionHelper: NetworkChecker = activity.permissionHelper
                    // getInt takes only the key, while putInt below takes the value first and the
                    // key second.
                    val denyCount = Prefs.getInt("PREFS_DENY_REQUEST_COUNT_VIDEO")
                    val permissions = permissionHelper.videoPermissions
                    // the explanation dialog is shown for the first two denials or when the system allows a rationale
                    val showDialog =
                        NetworkChecker.shouldShowRationale(activity, *permissions) || denyCount < 2
                    // The count rises on every denial before the choice is acted on. Example: a
                    // stored 0 or 1 shows the dialog even without a rationale, a stored 2 goes to
                    // settings unless a rationale is allowed, and the count then becomes 3.
                    Prefs.putInt(denyCount + 1, "PREFS_DENY_REQUEST_COUNT_VIDEO")
                    if (showDialog) {
                        activity.showPermissionDialog(activity.getString(R.string.request_permission_video))
                    } else {
                        activity.permissionHelper.openAppSettings(activity)
                    }
                }
                return Unit
            }
            else -> {
                if (t1 as Boolean) {
                    activity.openMusicLibrary()
                } else {
                    // Unlike images and videos, this branch neither touches the undo counter nor
                    // checks partial access; it keeps its own denial count under the same
                    // two-denial rule.
                    val permissionHelper: NetworkChecker = activity.permissionHelper
                    val denyCount = Prefs.getInt("PREFS_DENY_REQUEST_COUNT_MUSIC")
                    val showDialog =
                        NetworkChecker.shouldShowRationale(activity, permissionHelper.musicPermission) || denyCount < 2
                    Prefs.putInt(denyCount + 1, "PREFS_DENY_REQUEST_COUNT_MUSIC")
                    if (showDialog) {
                        activity.showPermissionDialog(activity.getString(R.string.request_permission_music))
                    } else {
                        activity.permissionHelper.openAppSettings(activity)
                    }
                }
                return Unit
            }
        }
    }
}

/**
 * The explanation dialog with message; its "Allow" opens the app's system settings, where the
 * media permission can be granted.
 */
private fun MainActivity.showPermissionDialog(message: String) {
    val dialog = PermissionExplainDialog(this)
    dialog.onAllowClick = { NetworkChecker.openAppSettings(this) }
    // The message is written in the show listener, once the dialog's binding content exists.
    dialog.setOnShowListener { dialog.binding.txtContent.text = message }
    // The dialog is built and wired even after the activity has gone, but it is shown only while
    // the activity is alive.
    if (isActivityAlive()) {
        dialog.show()
    }
}
