package app.core

import android.view.GestureDetector
import android.view.MotionEvent
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView

/**
 * Scroll gestures on a tab's page (kind 2): a clear scroll down hands false to the tab's
 * showHideToolbar (hide the bars), a clear scroll up hands true (show them).
 */
class TabGestureListener(private val tab: TabView, private val kind: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (distanceY > SCROLL_SLOP) {
            tab.showHideToolbar?.apply(false)
        } else if (distanceY < -SCROLL_SLOP) {
            tab.showHideToolbar?.apply(true)
        }
        return false
    }

    private companion object {
        const val SCROLL_SLOP = 10f
    }
}
