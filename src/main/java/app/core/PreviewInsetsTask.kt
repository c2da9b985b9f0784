/*
 * Runnable for the preview screen's back icon. Action 0 moves the icon below a top display cutout
 * using the decor view's root insets, and returns early when there are no insets or no cutout yet.
 * Any other action adds touch feedback to the icon, but only while the activity is alive.
 */
package app.core

import androidx.constraintlayout.widget.ConstraintLayout
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewMusicActivity

class PreviewInsetsTask(
    private val activity: PreviewMusicActivity,
    private val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val insets = activity.window.decorView.rootWindowInsets ?: return
                val cutout = insets.displayCutout ?: return
                if (cutout.boundingRects.isEmpty()) return

                // A cutout counts as top when any bounding rect ends at or above safeInsetTop, for
                // example a rect bottom of 80 with a safeInsetTop of 80.
                val hasCutoutAtTop = cutout.boundingRects.any { rect -> rect.bottom <= cutout.safeInsetTop }
                if (!hasCutoutAtTop) return

                val topMargin = cutout.safeInsetTop
                // The left and bottom margins are reset to 0. requestLayout is needed because
                // changing the params alone does not lay the view out again.
                val rightMargin = activity.resources.getDimensionPixelSize(R.dimen._15sdp)
                ((activity.binding as ActivityBinding).icBack.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, topMargin, rightMargin, 0)
                (activity.binding as ActivityBinding).icBack.requestLayout()
            }
            else -> {
                // Returns without touching views when the activity is no longer alive.
                if (!activity.isActivityAlive()) return
                ViewUtils.addTouchFeedback((activity.binding as ActivityBinding).icBack)
            }
        }
    }
}
