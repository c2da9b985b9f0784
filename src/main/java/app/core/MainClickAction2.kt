/*
 * Maps a numeric type onto one of a FastMirrorFragment's click or refresh actions, run through
 * invoke as a no-argument function. Each logging branch does the same three things: it creates the
 * shared Analytics2 instance on first use, logs a fixed event name, and then acts through the
 * fragment's mainActivity or activity. Type 0 brings the connected or disconnected device view in
 * line with the activity. Type 1 returns a Boolean from FileUtils instead of Unit. Type 5 runs a
 * chain of usage, preference and premium checks before it opens streaming. Any type outside 0 to 8
 * takes the last branch.
 */
package app.core

import app.core.PrefsStore as AppPrefs
import app.core.Analytics as Analytics2
import common.UsageLimit
import android.content.Intent
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.direct_stream.DirectStreamActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity

class MainClickAction2(val viewModel: FastMirrorFragment, val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                viewModel.apply {
                    // runCatching swallows any exception in this block, including a
                    // ClassCastException from the MainActivity cast below when the host is some
                    // other activity.
                    runCatching {
                        // The block runs only while the fragment is added and its binding is still
                        // set.
                        if (isAdded && binding != null) {
                            if (mainActivity == null && activity != null) {
                                mainActivity = activity as MainActivity
                            }
                            mainActivity?.let { activity ->
                                if (isConnected != activity.isDeviceConnected()) {
                                    if (activity.isDeviceConnected()) {
                                        showConnectedDevice(activity)
                                    } else {
                                        showDisconnectedDevice(activity)
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                // This is the only branch whose result is not Unit.
                return FileUtils.isHighMemoryDevice(viewModel.requireContext())
            }
            2 -> {
                viewModel.apply {
                    if (Analytics2.instance == null) {
                        Analytics2.instance = Analytics2(2)
                    }
                    Analytics2.instance!!.logEvent("MainScr2_ConnectDevice_Clicked")
                    (activity as? MainActivity)?.let { CastNavigation.showBottomSheetDialog(it, false, false, false, null, null) }
                    return Unit
                }
            }
            3 -> {
                viewModel.apply {
                    if (Analytics2.instance == null) {
                        Analytics2.instance = Analytics2(2)
                    }
                    Analytics2.instance!!.logEvent("MainScr2_Cast_Web_Clicked")
                    // Unlike type 2, this branch uses the cached mainActivity, so it does nothing
                    // while that field is still null.
                    mainActivity?.let { CastNavigation.navigateToWebsite(it)
                    }
                    return Unit
                }
            }
            4 -> {
                viewModel.onScreenMirroringClicked()
                return Unit
            }
            5 -> {
                viewModel.apply {
                    // The value is cast to Boolean, so a null value throws here instead of taking
                    // the else path.
                    if (fastMirrorAvailable.value as Boolean) {
                        if (Analytics2.instance == null) {
                            Analytics2.instance = Analytics2(2)
                        }
                        Analytics2.instance!!.logEvent("MainScr2_HightQuality_Clicked")
                        // The checks below run only when mainActivity or its castApplication is
                        // missing or ads are not allowed. When ads are allowed, control falls
                        // through to the message and DirectStreamActivity.
                        if (mainActivity == null || mainActivity!!.castApplication  == null || !mainActivity!!.castApplication?.isAdAllowed()!!) {
                            // The same applies to casting: if casting is already on, the checks
                            // are skipped and streaming opens directly.
                            if (mainActivity == null || mainActivity!!.castApplication == null || !mainActivity!!.castApplication?.isCasting!!) {
                                // An MJPEG stream is stopped first, but only when the app config
                                // reports ready.
                                if (mainActivity?.castApplication?.getAppConfig()?.ready == true) {
                                    mainActivity?.stopMjpegStream()
                                }
                                // These checks run in order and each one ends the click. If the
                                // usage limit is reached, or the time-limit pref is set without
                                // the continue-with-ads pref, checkPremiumAndStart runs. A premium
                                // user gets connectIfNeeded. Everyone else is sent to
                                // BillActivity.
                                if (!UsageLimit.canUse()) {
                                    mainActivity?.adsConsentLazy?.value?.checkPremiumAndStart()
                                    return Unit
                                } else if (AppPrefs.getBoolean("IS_LIMIT_TIME", false) && !AppPrefs.getBoolean("IS_CONTINUE_WITH_ADS", false)) {
                                    mainActivity?.adsConsentLazy?.value?.checkPremiumAndStart()
                                    return Unit
                                } else if (OnboardingHost.isPremiumUser()) {
                                    mainActivity?.adsConsentLazy?.value?.connectIfNeeded()
                                    return Unit
                                } else {
                                    // The screen name is both logged and passed to BillActivity as
                                    // the PREFS_IAP_PURCHASED extra. When mainActivity is null,
                                    // only the event is logged under the fixed fallback name.
                                    val from = mainActivity?.localClassName ?: "MainActivity"
                                    if (Analytics2.instance == null) {
                                        Analytics2.instance = Analytics2(2)
                                    }
                                    Analytics2.instance!!.logEventWithParam("IAPShow_From", "FromScreen", from)
                                    mainActivity?.let {
                                        val bill = Intent(it, BillActivity::class.java)
                                        bill.putExtra("PREFS_IAP_PURCHASED", from)
                                        it.startActivity(bill, null)
                                    }
                                    return Unit
                                }
                            }
                        }
                        // Reached only when ads are allowed or casting is already on.
                        showMessage(getString(R.string.start_mirroring))
                        startActivity(Intent(requireContext(), DirectStreamActivity::class.java))
                    } else {
                        // When fast mirror is unavailable, this runs the same handler as type 4.
                        onScreenMirroringClicked()
                    }
                    return Unit
                }
            }
            6 -> {
                viewModel.apply {
                    if (Analytics2.instance == null) {
                        Analytics2.instance = Analytics2(2)
                    }
                    Analytics2.instance!!.logEvent("MainScr2_Cast_Photos_Clicked")
                    mainActivity?.let { activity ->
                        if (CastNavigation.hasNoPermission(activity)) {
                            CastNavigation.requestPermission(activity)
                        } else {
                            CastNavigation.goToSecondTab(activity)
                        }
                    }
                    return Unit
                }
            }
            7 -> {
                viewModel.apply {
                    if (Analytics2.instance == null) {
                        Analytics2.instance = Analytics2(2)
                    }
                    Analytics2.instance!!.logEvent("MainScr2_Cast_Videos_Clicked")
                    mainActivity?.openVideoFromShortcut()
                    return Unit
                }
            }
            8 -> {
                viewModel.apply {
                    if (Analytics2.instance == null) {
                        Analytics2.instance = Analytics2(2)
                    }
                    Analytics2.instance!!.logEvent("MainScr2_Cast_Music_Clicked")
                    // Music uses hasNoPermissions with false and requests all permissions, while
                    // photos checks and requests a single permission.
                    mainActivity?.let { activity ->
                        if (CastNavigation.hasNoPermissions(activity, false))
                        {
                            CastNavigation.requestAllPermissions(activity)
                        } else {
                            CastNavigation.goToFirstTab(activity)
                        }
                    }
                    return Unit
                }
            }
            else -> {
                viewModel.apply {
                    if (Analytics2.instance == null) {
                        Analytics2.instance = Analytics2(2)
                    }
                    Analytics2.instance!!.logEvent("MainScr2_Cast_IPTV_Clicked")
                    mainActivity?.let { CastNavigation.navigateToIptv(it)
                    }
                    return Unit
                }
            }
        }
    }
}
