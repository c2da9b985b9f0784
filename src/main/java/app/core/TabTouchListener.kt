package app.core

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Runs action when a touch on the view ends (ACTION_UP) and lets the view handle the touch as
 * usual (the address field still takes focus and moves its cursor). kind is kept for the caller's
 * numbering; TabView uses 2.
 */
class TabTouchListener(private val kind: Int, private val action: () -> Any?) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            action()
        }
        return false
    }
}
