/*
 * Acts as a zero-argument function whose behaviour is fixed by the mode given at construction, and
 * each call runs one action on the music library screen. Modes 0 and 1 show the playback ad, and
 * mode 1 first hides the keyboard, logs a connect click and clears the selection fields. Other
 * numbered modes refresh devices, flag a pending toast, disconnect, hide or show the ad layout,
 * run a player task or update the cast icon. Any unlisted mode logs a back click and then either
 * runs MusicLibraryClickHandler mode 5 or finishes the activity.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity

class MusicLibraryAction(
    private val activity: LibraryMusicActivity,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                LibraryMusicActivity.showPlaybackAd(activity, 0, null, 7)
            }
            1 -> {
                // The keyboard is hidden only when a window exists, because
                // hideSoftInputFromWindow needs the decor view's window token.
                if (activity.window != null) {
                    ((activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(activity.window!!.decorView.windowToken, 0))
                }
                // The shared Analytics instance is created with argument 2 on first use and reused
                // on later clicks.
                Analytics.secondaryInstance = Analytics.secondaryInstance ?: Analytics(2)
                Analytics.secondaryInstance!!.logEvent("MusicLibraryScr_Connect_Clicked")
                activity.sourceIndex = null
                activity.sourceList = null
                activity.selectedItemId = null
                LibraryMusicActivity.showPlaybackAd(activity, 0, null, 7)
            }
            2 -> {
                // Retry from the device dialog scans for devices again.
                BaseCastActivity.refreshDevices(activity)
            }
            3 -> {
                activity.isConnectToastPending = true
            }
            4 -> {
                activity.disconnectAll()
            }
            5 -> {
                // The ad layout is hidden only for users who have neither purchased nor have the
                // IAP plan enabled; INVISIBLE still keeps its space in the layout.
                if (!BaseCastActivity.isPurchased() && !activity.isIapPlanEnabled()) {
                    (activity.getBinding() as LibraryMusicBinding).layoutAds.visibility = View.INVISIBLE
                }
            }
            6 -> {
                if (!BaseCastActivity.isPurchased() && !activity.isIapPlanEnabled()) {
                    (activity.getBinding() as LibraryMusicBinding).layoutAds.visibility = View.VISIBLE
                }
                // The dialog reference is cleared even when the ad layout was left untouched.
                activity.connectDialog = null
            }
            7 -> {
                activity.runPlayerTask(activity.getString(R.string.add_channel_to_use_this_feature))
            }
            8 -> {
                activity.updateCastIcon()
            }
            else -> {
                Analytics.secondaryInstance = Analytics.secondaryInstance ?: Analytics(2)
                Analytics.secondaryInstance!!.logEvent("MusicLibraryScr_Back_Clicked")
                // Unpurchased users are routed through the handler that mediaHelper executes,
                // while purchased users leave the screen at once.
                if (!BaseCastActivity.isPurchased()) {
                    activity.mediaHelper.execute(MusicLibraryClickHandler(activity, 5))
                } else {
                    activity.finish()
                }
            }
        }
        // Every mode returns Unit, so callers typed as () -> Any? get a non-null result.
        return Unit
    }
}
