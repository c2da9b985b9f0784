package app.core

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView

/*
 * Click and scroll callbacks of BillActivity's paywall layouts.
 */

/**
 * The "view all plans" panel of the layouts that have one (PaywallBinding, IapScreenBinding3,
 * HolidayOfferCardB). The panel starts pushed down by its own height; kind 0 shows it by sliding it
 * up, kind 1 slides it back down and hides it. Whether it is visible decides which purchase event
 * BillActivity logs.
 */
class PaywallBindingClickAction(
    @JvmField val binding: ViewBinding,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val panel: View = when (binding) {
            is PaywallBinding -> binding.viewAllLayout
            is IapScreenBinding3 -> binding.viewAllLayout
            is HolidayOfferCardB -> binding.viewAllLayout
            else -> return
        }
        if (kind == 0) {
            panel.visibility = View.VISIBLE
            panel.animate().translationY(0f).setDuration(300L).start()
        } else {
            panel.animate().translationY(panel.height.toFloat()).setDuration(300L)
                .withEndAction { panel.visibility = View.GONE }
                .start()
        }
    }
}

/**
 * The two plan buttons of IapLayoutBinding: kind 0 picks the first plan, kind 1 the second, while
 * the screen takes clicks (isResumed2), like the plan buttons of the other layouts.
 */
class IapLayoutClickAction(
    @JvmField val activity: BillActivity,
    @JvmField val layout: IapLayoutBinding,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (!activity.isResumed2) return
        if (kind == 0) activity.updateOfferUi() else activity.refreshOfferViews()
    }
}

/**
 * Keeps the feature strip's auto scroll out of the user's way: a drag stops it, and it starts
 * again from where the list rests once the drag is over.
 */
class AutoScrollListener(
    @JvmField val view: RecyclerView,
    @JvmField val activity: BillActivity,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> activity.loadingHandler?.removeCallbacksAndMessages(null)
            RecyclerView.SCROLL_STATE_IDLE -> {
                activity.loadingHandler?.removeCallbacksAndMessages(null)
                startAutoScroll(view, activity)
            }
        }
    }
}

/**
 * Plays a paywall's raw video resource [videoRes] in its TextureVideoView, muted and looping
 * (kind 0), once the view has been laid out.
 */
class VideoResizeRunnable(
    @JvmField val videoRes: Int,
    @JvmField val kind: Int,
    @JvmField val activity: BillActivity,
    @JvmField val videoView: TextureVideoView,
) : Runnable {
    override fun run() {
        videoView.setVideoURI(Uri.parse("android.resource://" + activity.packageName + "/" + videoRes))
        videoView.setOnPreparedListener { player ->
            player.isLooping = true
            player.setVolume(0f, 0f)
        }
        videoView.start()
    }
}
