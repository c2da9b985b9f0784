package app.core

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView

/**
 * Focus changes of a tab's address field (kind 3): the tab's hasFocus follows the field, the
 * keyboard opens when the field gains focus and closes when it loses it.
 */
class SearchFocusListener(private val kind: Int, private val tab: TabView) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        tab.hasFocus = hasFocus
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        if (hasFocus) {
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
