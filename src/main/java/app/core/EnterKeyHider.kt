/*
 * Listens for Enter and, when it is pressed, clears focus from the tab's URL input and hides the
 * soft keyboard using the activity window's token, without consuming the key.
 */
package app.core

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView

class EnterKeyHider(val tabView: TabView) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Checking ACTION_DOWN runs the hiding once per press, not again on the matching
        // ACTION_UP.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            setState(tabView)
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal Enter
        // handling.
        return false
    }

    // Drops focus from the input and hides the soft keyboard
    private fun setState(tabView: TabView) {
        tabView.binding.urlInput.clearFocus()
        val activityInputInputMethodManager = tabView.act
        if (activityInputInputMethodManager != null) {
            val activityWindow = activityInputInputMethodManager.window
            if (activityWindow != null) {
                val inputInputMethodManager = activityInputInputMethodManager.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputInputMethodManager.hideSoftInputFromWindow(activityWindow.decorView.windowToken, 0)
            }
        }
    }
}
