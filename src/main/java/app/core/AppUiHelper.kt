package app.core

import android.content.Context
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity

/**
 * Screen helpers of the browser screen (WebsiteActivity), called from its tabs (TabView), its
 * action handlers (WebsiteActionHandler, WebsiteEventHandler, ActionRunnable) and its receiver.
 * Each one works on the activity's own views and members.
 */
object AppUiHelper {

    // ---- home page of the current tab ----

    /** The tab shows its home page: the nav bar's forward button is dimmed, as at screen start. */
    @JvmStatic
    fun showHome(activity: WebsiteActivity) {
        (activity.getBinding() as ActivityWebsiteBinding).navBar.imgNavNext.alpha = 0.4f
    }

    /** The tab shows a page: the nav bar's forward button is shown in full again. */
    @JvmStatic
    fun hideHome(activity: WebsiteActivity) {
        (activity.getBinding() as ActivityWebsiteBinding).navBar.imgNavNext.alpha = 1.0f
    }

    /** The current tab went back to its blank home page (Back without history): its cast icon follows the connection. */
    @JvmStatic
    fun prepareTab(activity: WebsiteActivity) {
        activity.updateCastIcon()
    }

    /** The nav bar's Home button put the current tab back on its home page. */
    @JvmStatic
    fun onHomeOpened(activity: WebsiteActivity) {
        activity.updateCastIcon()
    }

    /** A tab was cleared to its home page: the screen shows the home state. */
    @JvmStatic
    fun onTabCleared(activity: WebsiteActivity) {
        showHome(activity)
    }

    /** A tab was picked in the overview (after it was made current): the overview closes. */
    @JvmStatic
    fun onTabsCleared(activity: WebsiteActivity) {
        activity.hideTabOverview()
    }

    /** Hides the soft keyboard of the screen's window. */
    @JvmStatic
    fun hideKeyboard(activity: WebsiteActivity) {
        val window = activity.window ?: return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    // ---- cast state ----

    /** A device is connected (an AirPlay session or a Connect SDK device). */
    @JvmStatic
    fun isConnected(activity: WebsiteActivity): Boolean = activity.isDeviceConnected()

    /** The cast button follows the cast-job flags again (enabled, spinner hidden once no job runs). */
    @JvmStatic
    fun refreshCastState(activity: WebsiteActivity) {
        activity.updateCastUi()
    }

    /** The idle/active cast icons follow whether a cast or direct mirror is running. */
    @JvmStatic
    fun updateCastState(activity: WebsiteActivity) {
        val app = activity.castApplication
        val casting = app != null && (app.isCasting || app.isDirectAudioRunning())
        val binding = activity.getBinding() as ActivityWebsiteBinding
        binding.castIdleIcon.visibility = if (casting) View.GONE else View.VISIBLE
        binding.castActiveIcon.visibility = if (casting) View.VISIBLE else View.GONE
    }

    /**
     * The device is ready after the cast button's loading overlay: the overlay goes, the content is
     * back and the mirror start begins with the microphone request (as the direct-mirror screens do
     * after their connect step).
     */
    @JvmStatic
    fun onCastStarted(activity: WebsiteActivity) {
        val binding = activity.getBinding() as ActivityWebsiteBinding
        binding.llLoadingAds.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
        resumeCast(activity)
    }

    /** The cast did not start or was refused: idle cast icon, content shown, cast button enabled. */
    @JvmStatic
    fun onCastStopped(activity: WebsiteActivity) {
        val binding = activity.getBinding() as ActivityWebsiteBinding
        binding.castActiveIcon.visibility = View.GONE
        binding.castIdleIcon.visibility = View.VISIBLE
        binding.layoutContent.visibility = View.VISIBLE
        activity.updateCastUi()
    }

    /**
     * Connected and idle: the connect dialog (device list, with the connected TV) opens, as the cast
     * screens do when their cast icon is tapped while connected; disconnecting is done there.
     */
    @JvmStatic
    fun showDisconnectPrompt(activity: WebsiteActivity) {
        activity.showDeviceDialog()
    }

    /** Not connected: the connect dialog (device list) opens; showConnectedState resumes the pending cast. */
    @JvmStatic
    fun openCastSetup(activity: WebsiteActivity) {
        activity.showDeviceDialog()
    }

    // ---- direct mirror start: microphone, then screen capture ----

    /** Asks for the microphone again; the answer goes to WebsiteEventHandler case 4. */
    @JvmStatic
    fun resumeCast(activity: WebsiteActivity) {
        activity.checkPermissions({ granted -> WebsiteEventHandler(activity, 4).apply(granted) }, "android.permission.RECORD_AUDIO")
    }

    /** The Roku channel screen answered "start now" (8998): the mirror start goes on with the microphone request. */
    @JvmStatic
    fun handleConnectResult(activity: WebsiteActivity) {
        resumeCast(activity)
    }

    /** Microphone granted: the screen capture is requested. */
    @JvmStatic
    fun onRequestGranted(activity: WebsiteActivity) {
        requestScreenCapture(activity)
    }

    /** Microphone refused: the screen capture is requested all the same and the cast runs without sound. */
    @JvmStatic
    fun castWithoutSound(activity: WebsiteActivity) {
        requestScreenCapture(activity)
    }

    /** Records the start time (read by WebsiteEventHandler case 5) and asks for the screen capture; the result goes to case 5. */
    private fun requestScreenCapture(activity: WebsiteActivity) {
        PrefsStore.putLong("TIME_START_DIRECT_MIRROR", System.currentTimeMillis())
        val projectionManager = activity.connectionLazy.value as MediaProjectionManager
        val intent = if (Build.VERSION.SDK_INT >= 34) {
            projectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
        } else {
            projectionManager.createScreenCaptureIntent()
        }
        activity.startActivityForResultSafe(intent) { result -> WebsiteEventHandler(activity, 5).apply(result) }
    }

    // ---- loading dialog ----

    /** Shows the screen's loading dialog once (not while already showing). */
    @JvmStatic
    fun showProgress(activity: WebsiteActivity) {
        if (!activity.getLoadingDialog().isShowing && activity.isActivityAlive()) {
            activity.getLoadingDialog().show()
        }
    }

    /** Dismisses the screen's loading dialog while it is showing. */
    @JvmStatic
    fun dismissProgress(activity: WebsiteActivity) {
        if (activity.isActivityAlive() && activity.getLoadingDialog().isShowing) {
            activity.getLoadingDialog().dismiss()
        }
    }
}
