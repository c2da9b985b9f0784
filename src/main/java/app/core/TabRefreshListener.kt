package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView

/** Pull-to-refresh on a tab (kind 11): reloads the page and ends the refresh spinner. */
class TabRefreshListener(private val kind: Int, private val tab: TabView) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        tab.binding.webView.reload()
        tab.binding.swlWebView.isRefreshing = false
    }
}
