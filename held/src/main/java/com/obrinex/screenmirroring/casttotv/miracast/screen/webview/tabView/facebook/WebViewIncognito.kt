/*
 * Loads a Facebook video page in a throwaway WebView with cookies, caching and page storage turned
 * off. It injects a script that reports video container attributes through a JavaScript bridge,
 * and passes the resulting HD URL to a listener. getReelsData builds the view, wires up the bridge
 * and the client, and then starts the load. The bridge callback fills the shared FacebookModel,
 * notifies the listener and tears the view down through cleanUp.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.facebook

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewIncognito(private val context: Context, private val facebookModel: FacebookModel) {
    var listener: FacebookDataListener? = null
    /**
     * Holds the only live view; getReelsData replaces it and cleanUp sets it to null, so the later
     * ?. calls then do nothing.
     */
    private var webView: WebView? = null

    /**
     * Stops and destroys the current view, and does nothing when there is none; it runs both
     * before a new load and after a result arrives.
     */
    fun cleanUp() {
        webView?.stopLoading()
        webView?.destroy()
        webView = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun getReelsData(videoId: String) {
        // Drops any earlier view first, so each instance has at most one page load in flight.
        cleanUp()
        val view = WebView(context)
        // CookieManager is process-wide, so disabling and clearing cookies here affects every
        // WebView in the app.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(false)
        cookieManager.removeAllCookies(null)
        cookieManager.setAcceptThirdPartyCookies(view, false)
        view.settings.apply {
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            // With no cache, DOM storage or database, each load starts without stored page state.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = false
            databaseEnabled = false
        }
        webView = view
        val webAppInterface = WebAppInterface()
        webAppInterface.dataListener = object : FacebookDataListener {
            override fun getFacebookData(facebookModel: FacebookModel) {
            }

            override fun getJavascriptInterfaceReelsData(
                videoID: String,
                videoHDUrl: String
            ) {
                // Writes into the FacebookModel given to the constructor, so every result mutates
                // and passes on the same object.
                facebookModel.apply {
                    this.videoHdUrl = videoHDUrl
                }
                listener?.getFacebookData(facebookModel)
                // Clears the bridge's listener and destroys the view once a URL has been
                // delivered, which ends this load.
                webAppInterface.dataListener = null
                cleanUp()
            }

            override fun isFacebookWebsiteChange() {
            }

            override fun onFacebookButtonDownloadClicked(
                videoId: String,
                videoBasicUrl: String,
                isDescriptionFound: Boolean,
                thumbnail: String
            ) {
            }

        }
        // The name "android" must match the window.android object the injected script calls.
        webView?.addJavascriptInterface(webAppInterface, "android")
        webView?.webViewClient = object : WebViewClient() {
            // This runs for every loaded resource, so the script is evaluated many times; the
            // getReelsData attribute it sets on a container stops that container from being
            // reported again.
            override fun onLoadResource(view: WebView?, url: String?) {
                view?.evaluateJavascript(
                    """document.addEventListener('DOMContentLoaded', function () {
    const getReelsData = (parent, thumbUrl) => {
        const data = parent.getAttribute('data-video-tracking');
        const videoUri = parent.getAttribute('data-video-url');
        const isReels = parent.getAttribute('data-is-reels');
        window.android.getReelsData(data, videoUri, isReels, thumbUrl);
    };
    const observeVideos = () => {
        const videoElement = document.querySelector('.inline-video-container');
        if (videoElement && !videoElement.hasAttribute('getReelsData')) {
            const video = videoElement;
            const parent = video.parentNode;
            const thumbUrl = parent.querySelector('img').getAttribute('src')
            getReelsData(parent, thumbUrl);
            video.setAttribute('getReelsData', 'true');
        }
    };
    const observer = new MutationObserver((mutations) => {
        mutations.forEach((mutation) => {
            if (mutation.addedNodes.length > 0) {
                observeVideos();
            }
        });
    });
    const config = { childList: true, subtree: true };
    observer.observe(document.body, config);
    observeVideos();
    });""".trimIndent(),
                    null
                )
            }
        }

        val urlHeader = hashMapOf(
            "Cache-Control" to "no-cache",
            "Pragma" to "no-cache"
        )
        // Together with the no-cache headers, Expires 0 asks servers and proxies not to serve a
        // stored copy.
        urlHeader["Expires"] = "0"
        webView?.loadUrl(("https://m.facebook.com/facebook/videos/" + videoId).replace("www", "m"), urlHeader)
    }
}
