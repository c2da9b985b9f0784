/*
 * Hosts one browser tab: a custom WebView inside a swipe-refresh layout, with a URL bar and a home
 * grid of site shortcuts, all taken from a layout that inflateBinding inflates and binds the first
 * time binding is read. The main constructor wires the shortcut touches, the URL field listeners,
 * the WebView clients and TabLifecycle registration; the layout-only constructor wires none of
 * these. Navigation runs through loadUrl, loadUrlDirect, loadUrlFromSearch and goBack. Each of
 * these also decides whether layoutHome is shown and passes that choice to the owning
 * WebsiteActivity through AppUiHelper. destroyWebView tears the tab down once, and a second call
 * returns at once.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.core.Applier
import app.core.AppUiHelper
import app.core.BaseCastActivity
import app.core.EnterKeyHider
import app.core.FileUtils
import app.core.SearchFocusListener
import app.core.TabAction
import app.core.TabCallback
import app.core.TabGestureListener
import app.core.TabLifecycle
import app.core.TabRefreshListener
import app.core.TabTextWatcher
import app.core.TabTouchListener
import app.core.TabWebChromeClient
import app.core.TabWebViewBinding
import app.core.TabWebViewClient
import app.core.UrlEditorActionListener
import app.core.WebOption
import app.core.WebViewRendererCallback
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.CustomWebView
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TabView : ConstraintLayout {
    /**
     * destroyWebView sets this and bitMapHome to null, so the tab stops holding these bitmaps
     * after teardown.
     */
    var cachedPreview: Bitmap? = null
    var bitMapHome: Bitmap? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    var customView: View? = null
    var hasFocus = false
    var evenTabView: TabCallback? = null
    var redirected = false
    var receivedIcon: Bitmap? = null
    var showTutorial = false
    var adRedirectTab = false
    private lateinit var gestureListener: TabGestureListener
    var urlRecent = ""

    var webOption: WebOption = WebOption.WEBSITE
    /**
     * Marked volatile so a write on one thread is seen by reads on others. Only this class can set
     * it, and only destroyWebView sets it to true.
     */
    @Volatile
    var destroyed = false
        private set

    /**
     * In this file only loadUrlDirect assigns it. loadUrl, goBack and showHome compare it with
     * "about:blank" or the empty string to decide whether the home layout is shown.
     */
    var url = "about:blank"

    var act: BaseCastActivity? = null
    var websiteActivity: WebsiteActivity? = null
    /**
     * The first read of binding inflates the layout and adds it as a child of this view. In the
     * main constructor that first read is the touch wiring below.
     */
    private val bindingHolder = lazy { inflateBinding(this) }
    val binding: TabWebViewBinding get() = bindingHolder.value

    /**
     * act must be non-null because it is passed with !! as the view's context. websiteActivity may
     * be null; every AppUiHelper call below checks it first.
     */
    constructor(
        act: BaseCastActivity?,
        websiteActivity: WebsiteActivity?
    ) : super(act!!, null, 0) {
        this.act = act
        this.websiteActivity = websiteActivity
        gestureListener = TabGestureListener(this, 2)

        // Each shortcut, plus the back and cast icons, gets a TabAction that holds this tab and
        // its own integer code.
        this.act?.attachTouchListenerAlt(binding.lnFacebook, TabAction(this, 10))
        this.act?.attachTouchListenerAlt(binding.lnVimeo, TabAction(this, 15))
        this.act?.attachTouchListenerAlt(binding.lnTwitter, TabAction(this, 16))
        this.act?.attachTouchListenerAlt(binding.lnDailymotion, TabAction(this, 1))
        this.act?.attachTouchListenerAlt(binding.lnGg, TabAction(this, 2))
        this.act?.attachTouchListenerAlt(binding.lnInstagram, TabAction(this, 3))
        this.act?.attachTouchListenerAlt(binding.lnPinterest, TabAction(this, 4))
        this.act?.attachTouchListenerAlt(binding.lnBuzzvideo, TabAction(this, 5))
        this.act?.attachTouchListenerAlt(binding.lnFox, TabAction(this, 6))
        this.act?.attachTouchListenerAlt(binding.lnIMDNB, TabAction(this, 7))
        this.act?.attachTouchListenerAlt(binding.lnSnapchat, TabAction(this, 11))
        this.act?.attachTouchListenerAlt(binding.lnYoutube, TabAction(this, 12))
        this.act?.attachTouchListenerAlt(binding.icBack, TabAction(this, 13))
        this.act?.attachTouchListenerAlt(binding.icCast, TabAction(this, 14))

        // Touch gestures on the WebView are passed to the gesture listener built above, which
        // holds this tab.
        binding.webView.setGestureDetector(GestureDetector(gestureListener))

        when (this.webOption) {
            // Website mode shows the URL bar and home grid, keeps pull-to-refresh off with a 20 px
            // top padding, and wires focus, editor-action, key, touch and text-change listeners on
            // the URL field.
            WebOption.WEBSITE -> {
                binding.ctURLInTab.visibility = VISIBLE
                binding.layoutHome.visibility = VISIBLE
                binding.swlWebView.setRefreshing(false)
                binding.swlWebView.setEnabled(false)
                binding.swlWebView.setPadding(0, 20, 0, 0)
                binding.edtSearchURL.onFocusChangeListener = SearchFocusListener(3, this)
                binding.edtSearchURL.setOnEditorActionListener(UrlEditorActionListener(binding.edtSearchURL, this@TabView))

                binding.edtSearchURL.setOnKeyListener(EnterKeyHider(this))
                binding.edtSearchURL.setOnTouchListener(TabTouchListener(2, TabAction(this, 8)))
                binding.edtSearchURL.addTextChangedListener(TabTextWatcher(this, 4))
            }

            WebOption.YOUTUBE -> {
                // Hides the bar and home grid and opens a fixed start page through loadUrl. That
                // URL is not "about:blank", so which branch loadUrl takes depends on the URL field
                // text compared with url.
                binding.ctURLInTab.visibility = GONE
                binding.layoutHome.visibility = GONE
                loadUrl("https://www.youtube.com/")
            }

            else -> {
                binding.ctURLInTab.visibility = GONE
                binding.layoutHome.visibility = GONE
                loadUrl("https://vimeo.com/watch")
            }
        }

        TabLifecycle.register(this)
        // The render process client is set only when the WebView reports support for that feature,
        // and destroyWebView repeats the same check before clearing it.
        if (WebViewFeature.isFeatureSupported("WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE")) {
            WebViewCompat.setWebViewRenderProcessClient(binding.webView, WebViewRendererCallback(28, this))
        }
        binding.webView.webViewClient = TabWebViewClient(this)

        binding.webView.webChromeClient = TabWebChromeClient(this, 0)
        // The listener is attached in every mode. In website mode it can only fire if something
        // turns swlWebView back on, since it was disabled above.
        binding.swlWebView.setOnRefreshListener(TabRefreshListener(11, this))
    }

    /**
     * Used when the view is inflated from XML. act and websiteActivity stay null, no listeners or
     * clients are set, and binding is inflated only when something first reads it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Hides the soft keyboard when act and its window exist, then loads through loadUrl and hides
     * the home grid both here and in the activity.
     */
    fun loadUrlFromSearch(url: String) {
        binding.apply {
            val activity = act
            if (activity != null && activity.window != null) {
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            }
            loadUrl(url)
            layoutHome.visibility = GONE
            websiteActivity?.let { AppUiHelper.hideHome(it) }
        }
    }

    /**
     * Non-website tabs only step back in WebView history. In website mode, if home is showing,
     * only the activity's home is shown and no navigation happens. Otherwise the tab steps back
     * and re-decides home visibility 250 ms later. A website tab with no history is reset to a
     * blank home page.
     */
    fun goBack() {
        if (binding.webView.canGoBack()) {
            if (webOption != WebOption.WEBSITE) {
                binding.webView.goBack()
            } else {
                if (binding.layoutHome.visibility == VISIBLE) {
                    if (websiteActivity != null) AppUiHelper.showHome(
                        websiteActivity!!
                    )
                } else {
                    // The check runs after goBack has been issued, so getUrl can already report
                    // the entry navigated to. An empty url, a url of "about:blank", or a WebView
                    // at "about:blank" brings the home grid back.
                    act?.runDelayed(250L,  {
                        binding.layoutHome.visibility =
                            if (url.length == 0 || url == "about:blank" || binding.webView.getUrl() == "about:blank") View.VISIBLE else View.GONE
                    })
                    binding.webView.goBack()
                    if (websiteActivity != null) AppUiHelper.hideHome(
                        websiteActivity!!
                    )
                }
            }
        } else if (webOption == WebOption.WEBSITE) {
            // Reset path: blank page, visible home, cleared URL field and the default globe icon.
            binding.webView.loadUrl("about:blank")
            binding.layoutHome.visibility = VISIBLE
            binding.edtSearchURL.setText("")
            binding.ivWebIcon.setImageResource(R.drawable.ic_internet_gray)
            if (evenTabView != null) {
                // When a callback is set, the current tab of that activity has urlRecent set to
                // "about:blank" and is removed from TabLifecycle.
                val activity = evenTabView as WebsiteActivity
                AppUiHelper.prepareTab(activity)

                activity.tabManager.currentTab?.urlRecent = "about:blank"
                activity.tabManager.currentTab?.let {
                    TabLifecycle.unregister(
                        it
                    )
                }

            }
            if (websiteActivity != null) AppUiHelper.showHome(
                websiteActivity!!
            )
        }
    }

    val isHomeVisible: Boolean
        get() = binding.layoutHome.visibility == VISIBLE

    fun setImageStateCast(resId: Int) {
        binding.icCast.setImageResource(resId)
    }

    var hostName = ""

    fun loadUrl(url: String) {
        // An explicit blank page always shows home and still loads it. Any exception from loadUrl
        // is dropped.
        if (url == "about:blank") {
            binding.layoutHome.visibility = VISIBLE
            if (websiteActivity != null) AppUiHelper.showHome(
                websiteActivity!!
            )
            try {
                binding.webView.loadUrl(url)
            } catch (e: Exception) {
                // load failures are ignored
            }
        } else if (binding.edtSearchURL.text.toString() != this.url) {
            binding.layoutHome.visibility = GONE
            if (websiteActivity != null) AppUiHelper.hideHome(
                websiteActivity!!
            )
            binding.webView.loadUrl(if (url.isEmpty()) this.url else url)
        } else if (this.url == "about:blank") {
            binding.layoutHome.visibility = VISIBLE
            if (websiteActivity != null) AppUiHelper.showHome(websiteActivity!!)
        } else if (binding.edtSearchURL.text.toString().length == 0 && url.length == 0) {
            binding.layoutHome.visibility = VISIBLE
            if (websiteActivity != null) AppUiHelper.showHome(
                websiteActivity!!
            )
        } else {
            // Field and this.url match and are neither empty nor blank, so the argument is loaded
            // with home hidden.
            binding.layoutHome.visibility = GONE
            if (websiteActivity != null) AppUiHelper.hideHome(
                websiteActivity!!
            )
            try {
                binding.webView.loadUrl(url)
            } catch (e: Exception) {
                // load failures are ignored
            }
        }
    }

    var showHideToolbar: Applier? = null

    /**
     * Stores the URL before loading and skips every check in loadUrl, so later home decisions
     * compare against this value.
     */
    fun loadUrlDirect(url: String) {
        this.url = url
        binding.layoutHome.visibility = GONE
        if (websiteActivity != null) AppUiHelper.hideHome(
            websiteActivity!!
        )
        binding.webView.loadUrl(url)
    }

    /**
     * Lazily returns the FileUtils object on first read of fileUtils.
     */
    private val fileUtilsHolder = lazy { FileUtils }
    val fileUtils: FileUtils get() = fileUtilsHolder.value

    /**
     * Each teardown step is wrapped in its own runCatching, so one failing step does not stop the
     * rest.
     */
    fun destroyWebView() {
        if (destroyed) return
        destroyed = true
        val web = binding.webView
        runCatching {
            web.stopLoading()
        }
        runCatching {
            // The plain client and null chrome client replace TabWebViewClient and
            // TabWebChromeClient, both built with this tab, so later WebView callbacks no longer
            // reach it.
            web.webViewClient = WebViewClient()
        }
        runCatching {
            web.setWebChromeClient(null)
        }
        runCatching {
            if (WebViewFeature.isFeatureSupported("WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE")) {
                WebViewCompat.setWebViewRenderProcessClient(web, null)
            }
        }
        runCatching {
            web.onPause()
        }
        runCatching {
            web.clearHistory()
        }
        // The WebView is taken out of its parent, and this tab out of its own parent, before
        // destroy is called, following Android's rule that a WebView be detached before destroy.
        runCatching {
            (web.parent as? ViewGroup)?.removeView(web)
        }
        runCatching {
            (parent as? ViewGroup)?.removeView(this@TabView)
        }
        runCatching {
            web.destroy()
        }
        bitMapHome = null
        cachedPreview = null
    }

    /**
     * Makes the tab visible and applies the same empty or "about:blank" rule as goBack. The
     * activity's home is shown from a coroutine on act's lifecycle scope on the main dispatcher,
     * so it is skipped when act is null.
     */
    fun showHome() {
        this.visibility = View.VISIBLE
        if (url.length == 0 || url == "about:blank") {
            binding.layoutHome.visibility = VISIBLE
            act?.let {
                it.lifecycleScope.launch(Dispatchers.Main) {
                    websiteActivity?.let { activity -> AppUiHelper.showHome(activity) }
                }
            }
        } else {
            binding.layoutHome.visibility = GONE
            if (websiteActivity != null) AppUiHelper.hideHome(
                websiteActivity!!
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        // Inflates the tab layout into the given view and binds all required children
        @JvmStatic
        fun inflateBinding(view: TabView): TabWebViewBinding {
            // Inflated with attachToRoot false and then added by hand, so the returned root is the
            // layout's own top view.
            val root = LayoutInflater.from(view.context).inflate(R.layout.layout_tab_web_view, view, false)
            view.addView(root)

            // Any required child that is not found throws a NullPointerException naming the
            // missing resource id, so the binding is never partly built.
            fun missing(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

            val ctURLInTab = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.ctURLInTab)
                ?: missing(R.id.ctURLInTab)
            val edtSearchURL = ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.edtSearchURL)
                ?: missing(R.id.edtSearchURL)
            val fullscreenContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.fullscreenContainer)
                ?: missing(R.id.fullscreenContainer)
            val icBack = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ic_back)
                ?: missing(R.id.ic_back)
            val icCast = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ic_cast)
                ?: missing(R.id.ic_cast)
            val ivWebIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivWebIcon)
                ?: missing(R.id.ivWebIcon)
            val layoutHome = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layoutHome)
                ?: missing(R.id.layoutHome)
            val layoutTutorial = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.layout_tutorial)
                ?: missing(R.id.layout_tutorial)
            // linearLayout3 and ln_input must exist but are not kept in the binding.
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.linearLayout3)
                ?: missing(R.id.linearLayout3)
            val lnBuzzvideo = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lnBuzzvideo)
                ?: missing(R.id.lnBuzzvideo)
            val lnDailymotion = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lnDailymotion)
                ?: missing(R.id.lnDailymotion)
            val lnFacebook = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lnFacebook)
                ?: missing(R.id.lnFacebook)
            val lnFox = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lnFox)
                ?: missing(R.id.lnFox)
            val lnGg = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ln_gg)
                ?: missing(R.id.ln_gg)
            val lnIMDNB = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lnIMDNB)
                ?: missing(R.id.lnIMDNB)
            ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.ln_input)
                ?: missing(R.id.ln_input)
            val lnInstagram = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lnInstagram)
                ?: missing(R.id.lnInstagram)
            val lnPinterest = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lnPinterest)
                ?: missing(R.id.lnPinterest)
            val lnSnapchat = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lnSnapchat)
                ?: missing(R.id.lnSnapchat)
            val lnTwitter = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lnTwitter)
                ?: missing(R.id.lnTwitter)
            val lnVimeo = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lnVimeo)
                ?: missing(R.id.lnVimeo)
            val lnYoutube = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lnYoutube)
                ?: missing(R.id.lnYoutube)
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressBar)
                ?: missing(R.id.progressBar)
            val swlWebView = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.swlWebView)
                ?: missing(R.id.swlWebView)
            val webView = ViewBindings.findChildViewById<CustomWebView>(root, R.id.webView)
                ?: missing(R.id.webView)

            // The root is cast to ConstraintLayout, so the layout's top element must be one.
            return TabWebViewBinding(
                root as ConstraintLayout, ctURLInTab,
                edtSearchURL, fullscreenContainer, icBack, icCast, ivWebIcon,
                layoutHome, layoutTutorial, lnBuzzvideo, lnDailymotion,
                lnFacebook, lnFox, lnGg, lnIMDNB,
                lnInstagram, lnPinterest, lnSnapchat, lnTwitter,
                lnVimeo, lnYoutube, progressBar, swlWebView,
                webView
            )
        }
    }
}
