package app.core

import android.webkit.WebView
import androidx.webkit.WebViewRenderProcess
import androidx.webkit.WebViewRenderProcessClient
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView

/**
 * Renderer watch of a tab's WebView (kind 28): a renderer that stops responding is terminated, so
 * the page fails instead of freezing the tab; a recovered renderer needs nothing.
 */
class WebViewRendererCallback(private val kind: Int, private val tab: TabView) : WebViewRenderProcessClient() {
    override fun onRenderProcessUnresponsive(view: WebView, renderer: WebViewRenderProcess?) {
        renderer?.terminate()
    }

    override fun onRenderProcessResponsive(view: WebView, renderer: WebViewRenderProcess?) {}
}
