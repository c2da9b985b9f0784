/*
 * Runs one of several MusicCastActivity event handlers, chosen by the case number fixed at
 * construction, each time apply is called. The branches read and change the activity's playlist
 * index, bottom sheet state, banner visibility and the background overlay in its binding. Cases 0,
 * 2, 3 and 4 log an analytics event through a shared Analytics instance created on first use, then
 * expand or collapse the playlist sheet while fading the overlay. Collapsing branches give
 * FadeEndAction the overlay and a number that differs per branch. The remaining cases forward to
 * the activity's player, disconnect and navigation methods, or treat the item as a flag.
 */
package app.core

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Click and callback handlers of [MusicCastActivity]; [caseId] selects which one runs.
 */
class MusicCastClickHandler2(
    private val caseId: Int,
    private val host: MusicCastActivity
) : Applier {

    /**
     * The item's expected type depends on caseId: an Int playlist index for case 0, a Boolean for
     * case 5 and the else branch, and ignored otherwise. Any other type throws ClassCastException.
     */
    override fun apply(item: Any?) {

        val activity = host

        when (caseId) {
            // 00
            0 -> {
                // item must be a non-null Int that indexes playlist; anything else throws
                // here or at the lookup below.
                val i = item as Int
                // Creates the shared Analytics instance only when none exists yet, so the non-null
                // assertion below does not see null on this path.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("MusicCastScr_ClickPlayList_Clicked")

                // Stores the tapped index on the activity. Case 4 later scrolls the playlist to
                // this index when the sheet is reopened.
                activity.currentIndex = i

                val sheetBehavior = activity.bottomSheetBehavior
                activity.setBannerVisibility(true)
                // Collapses the sheet and fades the overlay to transparent. FadeEndAction runs
                // after the fade with the overlay and the number 2; the other branches pass 3, 0
                // and 1.
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                (activity.binding as MusicCastLayoutBinding).bgButtonSheet.animate()
                    .alpha(0f)
                    .withEndAction(FadeEndAction((activity.binding as MusicCastLayoutBinding).bgButtonSheet, 2))

                // The selection is updated before the track at the same index is loaded.
                MusicCastHelper.updateSelection(activity)
                MusicCastHelper.loadTrack(activity,
                    activity.playlist[i])
            }
            // 01
            1 -> {
                // Hands the device-not-supported message string to the activity's player task.
                activity.runPlayerTask(activity.getString(R.string.device_not_supported))
            }
            // 02
            2 -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("MusicCastScr_ClosePlayList_Clicked")
                activity.setBannerVisibility(true)
                val sheetBehavior = activity.bottomSheetBehavior
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                (activity.binding as MusicCastLayoutBinding).bgButtonSheet.animate()
                    .alpha(0f)
                    .withEndAction(FadeEndAction((activity.binding as MusicCastLayoutBinding).bgButtonSheet, 3))
            }
            // 03
            3 -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("MusicCastScr_Space_Clicked")
                // Only acts when the overlay is fully opaque. A tap during a fade in either
                // direction is logged but changes nothing.
                if ((activity.binding as MusicCastLayoutBinding).bgButtonSheet.alpha == 1f) {

                    activity.setBannerVisibility(true)
                    val sheetBehavior = activity.bottomSheetBehavior
                    sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    (activity.binding as MusicCastLayoutBinding).bgButtonSheet.animate()
                        .alpha(0f)
                        .withEndAction(FadeEndAction((activity.binding as MusicCastLayoutBinding).bgButtonSheet, 0))
                }
            }
            // 04
            4 -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("MusicCastScr_PlayList_Clicked")
                val sheetBehavior = activity.bottomSheetBehavior
                // Works as a toggle. Any sheet state other than expanded, including dragging or
                // settling, leads to expanding; an expanded sheet is collapsed.
                if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    activity.setBannerVisibility(false)
                    activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    (activity.binding as MusicCastLayoutBinding).bgButtonSheet.apply {
                        // The overlay is made visible first so that the fade-in from its current
                        // alpha can be seen.
                        visibility = View.VISIBLE
                        animate().alpha(1f)
                    }
                    // Scroll to the current track only when some playlist item is selected
                    if (activity.playlist.any { playlistItem -> playlistItem.selected }) {
                        (((activity.binding as MusicCastLayoutBinding).bottomSheet.fourth as RecyclerView).layoutManager as LinearLayoutManager).scrollToPosition(
                            activity.currentIndex
                        )
                    }
                } else {
                    activity.setBannerVisibility(true)
                    activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    (activity.binding as MusicCastLayoutBinding).bgButtonSheet.animate()
                        .alpha(0f)
                        .withEndAction(FadeEndAction((activity.binding as MusicCastLayoutBinding).bgButtonSheet, 1))
                }
            }
            // 05
            5 -> {
                val value = item as Boolean
                // Only false disconnects. True does nothing.
                if (!value) {
                    activity.disconnectMedia()
                }
            }
            // 06
            6 -> {
                // Playback is stopped before AiChatActivity opens; the extra identifies the
                // music-cast failure screen.
                activity.stopPlayback()
                activity.startActivity(
                    Intent(activity, AiChatActivity::class.java).apply {
                        this.putExtra("EXTRA_ACTIVE_SCREEN", "cast_music_fail")
                    })
            }
            // 07
            7 -> {
                // Posts MusicCastRunnable with case 3 to the UI thread instead of running it here.
                activity.runOnUiThread(MusicCastRunnable(activity, 3))
            }
            else -> {
                // True calls onMediaLaunchFailed with a null argument. False stores status code
                // -1211 on the activity and then resets progress.
                val success = item as Boolean
                if (success) {
                    MusicCastHelper.onMediaLaunchFailed(activity, null)
                } else {
                    activity.statusCode = -1211
                    MusicCastHelper.resetProgress(activity)
                }
            }
        }
    }
}
