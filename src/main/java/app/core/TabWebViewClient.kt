package app.core

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView

/**
 * Page events of a browser tab. A started page becomes the tab's url and urlRecent and is shown in
 * the address field (blank pages show the home layout instead); http(s) links stay in the tab,
 * other schemes (intent:, market:, ...) are not loaded.
 */
class TabWebViewClient(private val tab: TabView) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val scheme = request.url.scheme ?: return true
        return !(scheme.equals("http", true) || scheme.equals("https", true) || scheme.equals("about", true))
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (url == null || url == "about:blank") return
        tab.url = url
        tab.urlRecent = url
        tab.hostName = android.net.Uri.parse(url).host ?: ""
        if (!tab.hasFocus) {
            tab.binding.edtSearchURL.setText(url)
        }
        tab.binding.layoutHome.visibility = View.GONE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        tab.binding.swlWebView.isRefreshing = false
    }
}
