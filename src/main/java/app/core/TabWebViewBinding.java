package app.core;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.CustomWebView;

/**
 * Binding for res/layout/layout_tab_web_view.xml.
 */
public final class TabWebViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout ctURLInTab;
    @NonNull
    public final AppCompatEditText edtSearchURL;
    @NonNull
    public final AppCompatEditText urlInput;
    @NonNull
    public final FrameLayout fullscreenContainer;
    @NonNull
    public final AppCompatImageView icBack;
    @NonNull
    public final AppCompatImageView icCast;
    @NonNull
    public final AppCompatImageView ivWebIcon;
    @NonNull
    public final FrameLayout layoutHome;
    @NonNull
    public final LinearLayoutCompat layoutTutorial;
    @NonNull
    public final LinearLayout lnBuzzvideo;
    @NonNull
    public final LinearLayout lnDailymotion;
    @NonNull
    public final LinearLayout lnFacebook;
    @NonNull
    public final LinearLayout lnFox;
    @NonNull
    public final LinearLayout lnGg;
    @NonNull
    public final LinearLayout lnIMDNB;
    @NonNull
    public final LinearLayout lnInstagram;
    @NonNull
    public final LinearLayout lnPinterest;
    @NonNull
    public final LinearLayout lnSnapchat;
    @NonNull
    public final LinearLayout lnTwitter;
    @NonNull
    public final LinearLayout lnVimeo;
    @NonNull
    public final LinearLayout lnYoutube;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout swlWebView;
    @NonNull
    public final CustomWebView webView;

    public TabWebViewBinding(@NonNull ConstraintLayout bindingRootView, @NonNull ConstraintLayout ctURLInTab, @NonNull AppCompatEditText edtSearchURL, @NonNull FrameLayout fullscreenContainer, @NonNull AppCompatImageView icBack, @NonNull AppCompatImageView icCast, @NonNull AppCompatImageView ivWebIcon, @NonNull FrameLayout layoutHome, @NonNull LinearLayoutCompat layoutTutorial, @NonNull LinearLayout lnBuzzvideo, @NonNull LinearLayout lnDailymotion, @NonNull LinearLayout lnFacebook, @NonNull LinearLayout lnFox, @NonNull LinearLayout lnGg, @NonNull LinearLayout lnIMDNB, @NonNull LinearLayout lnInstagram, @NonNull LinearLayout lnPinterest, @NonNull LinearLayout lnSnapchat, @NonNull LinearLayout lnTwitter, @NonNull LinearLayout lnVimeo, @NonNull LinearLayout lnYoutube, @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swlWebView, @NonNull CustomWebView webView) {
        this.bindingRoot = bindingRootView;
        this.ctURLInTab = ctURLInTab;
        this.edtSearchURL = edtSearchURL;
        this.urlInput = edtSearchURL;
        this.fullscreenContainer = fullscreenContainer;
        this.icBack = icBack;
        this.icCast = icCast;
        this.ivWebIcon = ivWebIcon;
        this.layoutHome = layoutHome;
        this.layoutTutorial = layoutTutorial;
        this.lnBuzzvideo = lnBuzzvideo;
        this.lnDailymotion = lnDailymotion;
        this.lnFacebook = lnFacebook;
        this.lnFox = lnFox;
        this.lnGg = lnGg;
        this.lnIMDNB = lnIMDNB;
        this.lnInstagram = lnInstagram;
        this.lnPinterest = lnPinterest;
        this.lnSnapchat = lnSnapchat;
        this.lnTwitter = lnTwitter;
        this.lnVimeo = lnVimeo;
        this.lnYoutube = lnYoutube;
        this.progressBar = progressBar;
        this.swlWebView = swlWebView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }
}
