/*
 * Carries out one browser-screen action of WebsiteActivity, chosen by actionId, whenever it is
 * invoked with no arguments. Most ids work on the activity's current tab, its view binding, the
 * cast controls or shared helpers, and then return Unit. Ids 9, 10 and 11 instead build and return
 * a WaitingDialog, the MediaProjectionManager system service or an AppBroadcastReceiver. Some ids
 * share logic: 8 and 13 are identical, and 20 and 22 differ only in the adFlag write and what
 * happens when there is no target.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.MediaProjectionUtils
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity

class WebsiteActionHandler(
    val activity: WebsiteActivity,
    val actionId: Int,
) : () -> Any? {

    /**
     * The declared return type is Any, so callers must cast the objects returned by ids 9 to 11;
     * every other id yields Unit.
     */
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                activity.tabManager.getCurrentTab()
                activity.updateTabCount()
            }
            1 -> {
                // The shared Analytics(2) is created lazily on the first click and reused
                // afterwards. Branches 1, 2, 3 and 5 repeat this step before logging their event.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("BrowserScr_Backward_Clicked")
                val tabView = activity.tabManager.getCurrentTab()
                tabView?.goBack()
            }
            2 -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("BrowserScr_Forward_Clicked")
                val tabView = activity.tabManager.getCurrentTab()
                // Forward is attempted only when the WebView has history ahead. Back, in id 1, is
                // left to the tab's own goBack.
                if (tabView != null && tabView.binding.webView.canGoForward()) {
                    tabView.binding.webView.goForward()
                }
            }
            3 -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("BrowserScr_Home_Clicked")
                val tabView = activity.tabManager.getCurrentTab()
                // With no tab, or with home already showing, the action ends here, so a repeated
                // tap does not reload the blank page.
                if (tabView == null || tabView.isHomeVisible) return Unit
                val currentTab = activity.tabManager.getCurrentTab()
                currentTab?.let { tab ->
                    tab.binding.layoutHome.visibility = View.VISIBLE
                    tab.binding.urlInput.setText("")
                    tab.binding.ivWebIcon.setImageResource(R.drawable.ic_internet_gray)
                    tab.loadUrl("about:blank")
                    // When the tab has a listener, it is cast to WebsiteActivity, which throws
                    // ClassCastException for any other type.
                    tab.evenTabView?.let { listener ->
                        val listenerActivity = listener as WebsiteActivity
                        AppUiHelper.onHomeOpened(listenerActivity)
                        listenerActivity.tabManager.getCurrentTab()?.urlRecent = "about:blank"
                        listenerActivity.tabManager.getCurrentTab()?.let { TabLifecycle.unregister(it) }
                    }
                    tab.websiteActivity?.let { AppUiHelper.onTabCleared(it) }
                }
                // The recent-URL reset and unregister run again on the activity's current tab
                // after the tab-level work.
                activity.tabManager.getCurrentTab()?.urlRecent = "about:blank"
                activity.tabManager.getCurrentTab()?.let { TabLifecycle.unregister(it) }
            }
            4 -> {
                // Acts as a toggle. If the overview is visible it is hidden; otherwise the flag is
                // set, the tabs are refreshed and the overview frame is shown.
                if (activity.tabOverviewVisible) {
                    activity.hideTabOverview()
                } else {
                    activity.tabOverviewVisible = true
                    activity.tabOverview?.refreshTabs()
                    val binding = activity.getBinding() as ActivityWebsiteBinding
                    ViewUtils.show(binding.frameTabOverview)
                }
            }
            5 -> {
                // Taps during an ongoing cast are ignored before anything is logged.
                if (activity.castInProgress) return Unit
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("BrowserScr_CastList_Clicked")
                // When ads can show, the cast request goes ahead. Otherwise pendingCastResume is
                // set before the cast setup opens.
                if (activity.canShowAds()) {
                    activity.onCastRequested()
                } else {
                    activity.pendingCastResume = true
                    AppUiHelper.openCastSetup(activity)
                }
            }
            6 -> {
                val binding = activity.getBinding() as ActivityWebsiteBinding
                // The idle icon is hidden and the active icon shown before the delayed cast start
                // and the state refresh.
                binding.castIdleIcon.visibility = View.GONE
                val binding2 = activity.getBinding() as ActivityWebsiteBinding
                binding2.castActiveIcon.visibility = View.VISIBLE
                activity.updateCastIcon()
                WebsiteActivity.startCastWithDelay(activity)
                AppUiHelper.refreshCastState(activity)
                AppUiHelper.onCastStarted(activity)
            }
            7 -> {
                activity.updateCastIcon()
            }
            8 -> {
                // Users who have not purchased get a WebsiteEventHandler with 2 run through
                // mediaHelper, and purchased users leave the screen at once. Id 13 repeats this.
                if (!BaseCastActivity.isPurchased()) {
                    activity.mediaHelper
                        .execute(WebsiteEventHandler(activity, 2))
                } else {
                    activity.finish()
                }
            }
            9 -> {
                return WaitingDialog(activity)
            }
            10 -> {
                return activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            }
            11 -> {
                return AppBroadcastReceiver(11, activity)
            }
            12 -> activity.hideTabOverview()
            13 -> {
                if (!BaseCastActivity.isPurchased()) {
                    activity.mediaHelper
                        .execute(WebsiteEventHandler(activity, 2))
                } else {
                    activity.finish()
                }
            }
            14 -> {
                activity.disconnectAll()
            }
            15 -> {
                // Once the activity is no longer alive, nothing happens.
                if (activity.isActivityAlive()) {
                    WebsiteActivity.startCastWithDelay(activity)
                    val binding = activity.getBinding() as ActivityWebsiteBinding
                    binding.castIdleIcon.visibility = View.GONE
                    val binding2 = activity.getBinding() as ActivityWebsiteBinding
                    binding2.castActiveIcon.visibility = View.VISIBLE
                    val projectionUtils = MediaProjectionUtils.getInstance()
                    // Both values are force-unwrapped, so adController and its data and resultCode
                    // must be set before this id runs, or a NullPointerException is thrown.
                    val intent = activity.adController
                        ?.data!!
                    val resultCode = activity.adController
                        ?.resultCode!!
                    projectionUtils.setData(intent, resultCode)
                    val audioIntent = Intent("START_DIRECT_AUDIO").setPackage(activity.packageName)
                    activity.sendBroadcast(audioIntent)
                    // Increments the stored mirror count, reading 0 when it is absent: a stored 4
                    // becomes 5, and a first run stores 1.
                    PrefsStore.putInt(PrefsStore.getInt(0, "COUNT_TIME_MIRROR") + 1, "COUNT_TIME_MIRROR")
                    // The loading dialog is shown only if it is not already showing and the
                    // activity is still alive.
                    if (!activity.getLoadingDialog().isShowing &&
                        activity.isActivityAlive()
                    ) {
                        activity.getLoadingDialog().show()
                    }
                    activity.castActiveOnExit = true
                }
            }
            16 -> {
                activity.showToast(activity.getString(R.string.request_permission_cast))
            }
            17 -> AppUiHelper.castWithoutSound(activity)
            18 -> {
                activity.showToast(activity.getString(R.string.add_channel_to_use_this_feature))
            }
            19 -> AppUiHelper.resumeCast(activity)
            20 -> {
                activity.adFlag = true
                // If SessionManager has a session, or isDlnaDevice, isRokuDevice or
                // isCastServiceAvailable holds, the user is told casting continues without sound.
                // Otherwise the cast job is cancelled, the state refreshed and a toast asks for
                // audio recording permission.
                if (SessionManager.hasSession() || activity.isDlnaDevice() ||
                    activity.isRokuDevice() || activity.isCastServiceAvailable()
                ) {
                    activity.showToast(activity.getString(R.string.cast_duo_will_cast_without_sound))
                    AppUiHelper.castWithoutSound(activity)
                } else {
                    activity.cancelCastJob()
                    AppUiHelper.refreshCastState(activity)
                    activity.showToast(activity.getString(R.string.request_permission_record_audio))
                }
            }
            21 -> {
                activity.adFlag = true
                AppUiHelper.resumeCast(activity)
            }
            22 -> {
                // Makes the same choice as id 20, but without setting adFlag, cancelling the job
                // or refreshing the state.
                if (SessionManager.hasSession() || activity.isDlnaDevice() ||
                    activity.isRokuDevice() || activity.isCastServiceAvailable()
                ) {
                    activity.showToast(activity.getString(R.string.cast_duo_will_cast_without_sound))
                    AppUiHelper.castWithoutSound(activity)
                } else {
                    activity.showToast(activity.getString(R.string.request_permission_record_audio))
                }
            }
            23 -> {
                activity.networkTool
                NetworkChecker.openSettings(activity)
            }
            // Role "else" (ids above 23: activity.threadHelper.cancel()) moved to held/copies/app/core/WebsiteActionHandler.roles.kt: nothing constructs them.
        }
        // Ids without a branch, including any above 23, fall through to here and return Unit
        // having done nothing.
        return Unit
    }
}
