package app.core

import android.text.Editable
import android.text.TextWatcher
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView

/**
 * Typing in a tab's address field (kind 4): while the field is empty the site icon shows the
 * plain globe, so a cleared field no longer shows the last site's icon.
 */
class TabTextWatcher(private val tab: TabView, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) {
            tab.binding.ivWebIcon.setImageResource(com.obrinex.screenmirroring.casttotv.miracast.R.drawable.ic_internet_gray)
        }
    }
}
