package app.core

import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView

/**
 * Animation ends on the device-scan screen: kind 1 is the fragment's enter transition (its end
 * lets the deferred list refreshes run), kind 2 the router list's first-fill layout animation
 * (its end drops the animation, so later changes don't replay it).
 */
class ScanAnimationListener(private val kind: Int, private val target: Any) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
            1 -> (target as DeviceScanFragment).stopRefreshCallbacks()
            else -> (target as RecyclerView).layoutAnimation = null
        }
    }
}
