/*
 * Extends WebChromeClient with behavior chosen by mode: mode 0 drives a TabView held as container,
 * and any other mode uses the WebChromeClient defaults, apart from a fallback video poster. In
 * mode 0, each UI callback first checks that the tab is not destroyed, then runs its work inside a
 * try. Any throwable there is wrapped as a Kotlin failure result and logged through DiagnosticLog
 * under a tag naming the callback. onShowCustomView and onHideCustomView form a pair: show moves
 * the page's custom view into the tab's fullscreen container and hides the web view, URL bar and
 * activity bars; hide undoes those steps.
 */
package app.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;
import kotlin.Unit;
import kotlin.ResultKt;

public final class TabWebChromeClient extends WebChromeClient {
    /**
     * A value of 0 selects the tab behavior; every other value falls to the default branches.
     */
    public final int mode;
    /**
     * In mode 0, it is cast to TabView outside the try blocks, so it must be a TabView there.
     */
    public final ViewGroup container;

    public TabWebChromeClient(ViewGroup container, int mode) {
        super();
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        Bitmap createBitmap;
        switch (mode) {
            case 0:
                Object p;

                try {
                    // A 50 by 50 ARGB_8888 bitmap takes 50 * 50 * 4 = 10000 bytes.
                    createBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                    p = createBitmap;
                } catch (Throwable th) {
                    p = ResultKt.createFailure(th);
                }

                // If creation threw anything, including an OutOfMemoryError, the poster is null.
                if (KResult.getFailure(p) != null) {

                    createBitmap = null;
                } else {
                    createBitmap = (Bitmap) p;
                }

                return createBitmap;
            default:
                Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
                if (defaultVideoPoster != null) {
                } else {
                    // When the platform supplies no poster, a 1 by 1 RGB_565 bitmap is returned,
                    // so this branch never returns null.
                    defaultVideoPoster = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                }

                return defaultVideoPoster;
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        switch (mode) {
            case 0:
                // Returning false tells the WebView that no new window was created, so requests
                // for new windows from tab pages are refused.
                return false;
            default:
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    @Override
    public final void onHideCustomView() {
        switch (mode) {
            case 0:
                // A destroyed tab is left alone, and nothing is logged.
                if (!((TabView) this.container).getDestroyed()) {
                    TabView tabView = (TabView) this.container;
                    Object p;
                    Unit unit = null;
                    try {
                        tabView.getBinding().fullscreenContainer.setVisibility(View.GONE);
                        // Removes the view stored by onShowCustomView; the callback below may be
                        // null if no custom view was shown.
                        tabView.getBinding().fullscreenContainer.removeView(tabView.getCustomView());
                        WebChromeClient.CustomViewCallback customViewCallback = tabView.getCustomViewCallback();
                        if (customViewCallback != null) {
                            // Tells the WebView that its custom view is gone.
                            customViewCallback.onCustomViewHidden();
                        }
                        tabView.getBinding().swlWebView.setVisibility(View.VISIBLE);
                        tabView.getBinding().ctURLInTab.setVisibility(View.VISIBLE);
                        WebsiteActivity websiteActivity1 = tabView.getWebsiteActivity();
                        if (websiteActivity1 != null) {
                            View navBottom = ((ActivityWebsiteBinding) websiteActivity1.getBinding()).bottomBar;
                            navBottom.setVisibility(View.VISIBLE);
                        }
                        Activity act = tabView.getAct();
                        if (act != null) {
                            // Restores the orientation set when the custom view was shown.
                            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        WebsiteActivity websiteActivity = tabView.getWebsiteActivity();
                        if (websiteActivity != null) {
                            ViewUtils.show(((ActivityWebsiteBinding) websiteActivity.getBinding()).topBar);
                            // Back to the screen's own window setup (as its setupData makes it).
                            websiteActivity.setupFullscreen(websiteActivity, false);
                            Window window = websiteActivity.getWindow();
                            // The insets controller picks its platform implementation by API level.
                            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
                            // Only the status bars are shown again here, while onShowCustomView
                            // hid all system bars.
                            insetsController.show(WindowInsetsCompat.Type.statusBars());
                            unit = Unit.INSTANCE;
                        }
                        p = unit;
                    } catch (Throwable th) {
                        p = ResultKt.createFailure(th);
                    }

                    Throwable failure = KResult.getFailure(p);
                    if (failure != null) {
                        // The failure is logged and swallowed, so the tab remains in whatever
                        // state the failing step left it.
                        DiagnosticLog.log("webview.onHideCustomView", failure, null);
                    }
                }
                return;
            default:
                super.onHideCustomView();
                // role(s) default (a FullscreenHost container) moved to held/copies/app/core/TabWebChromeClient.roles.java: nothing constructs them
                return;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        switch (mode) {
            case 0:
                if (!((TabView) this.container).getDestroyed()) {
                    TabView tabView = (TabView) this.container;
                    Object p;
                    try {
                        // A non-null value is cast to WebsiteActivity before hideHome is called on
                        // it.
                        Object evenTabView = tabView.getEvenTabView();
                        if (evenTabView != null) {
                            view.getUrl();
                            AppUiHelper.hideHome((WebsiteActivity) evenTabView);
                        }
                        tabView.getBinding().progressBar.setProgress(progress);
                        // Progress of 0 or below leaves the visibility unchanged, 100 makes the
                        // bar INVISIBLE, which keeps its layout space, and for example 45 makes it
                        // VISIBLE.
                        if (progress <= 0) {
                        } else if (progress == 100) {
                            tabView.getBinding().progressBar.setVisibility(View.INVISIBLE);
                        } else {
                            tabView.getBinding().progressBar.setVisibility(View.VISIBLE);
                        }
                        // The base class is notified after the tab's own UI updates, inside the
                        // same try.
                        super.onProgressChanged(view, progress);
                        p = Unit.INSTANCE;
                    } catch (Throwable th) {
                        p = ResultKt.createFailure(th);
                    }

                    Throwable failure = KResult.getFailure(p);
                    if (failure != null) {
                        DiagnosticLog.log("webview.onProgressChanged", failure, null);
                    }
                }
                return;
            default:
                super.onProgressChanged(view, progress);
                return;
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        switch (mode) {
            case 0:
                if (!((TabView) this.container).getDestroyed()) {
                    TabView tabView = (TabView) this.container;
                    Object p;
                    try {
                        super.onReceivedIcon(view, icon);
                        // The icon is stored on the tab as well as shown in its icon view.
                        tabView.setReceivedIcon(icon);
                        tabView.getBinding().ivWebIcon.setImageBitmap(icon);
                        p = Unit.INSTANCE;
                    } catch (Throwable th) {
                        p = ResultKt.createFailure(th);
                    }

                    Throwable failure = KResult.getFailure(p);
                    if (failure != null) {
                        DiagnosticLog.log("webview.onReceivedIcon", failure, null);
                    }
                }
                return;
            default:
                super.onReceivedIcon(view, icon);
                return;
        }
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        switch (mode) {
            case 0:
                if (!((TabView) this.container).getDestroyed()) {
                    TabView tabView = (TabView) this.container;
                    Object p;
                    Unit unit = null;
                    try {
                        // The view and callback are stored first, because onHideCustomView needs
                        // both to remove the view and notify the WebView.
                        tabView.setCustomView(view);
                        tabView.setCustomViewCallback(callback);
                        tabView.getBinding().fullscreenContainer.setVisibility(View.VISIBLE);
                        // addView throws if the view already has a parent; that throwable is
                        // caught below and logged.
                        tabView.getBinding().fullscreenContainer.addView(view);
                        tabView.getBinding().swlWebView.setVisibility(View.GONE);
                        tabView.getBinding().ctURLInTab.setVisibility(View.GONE);
                        Activity act = tabView.getAct();
                        if (act != null) {
                            // Used while the custom view fills the screen.
                            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                        }
                        WebsiteActivity websiteActivity1 = tabView.getWebsiteActivity();
                        if (websiteActivity1 != null) {
                            View navBottom = ((ActivityWebsiteBinding) websiteActivity1.getBinding()).bottomBar;
                            navBottom.setVisibility(View.GONE);
                        }
                        WebsiteActivity websiteActivity = tabView.getWebsiteActivity();
                        if (websiteActivity != null) {
                            // The activity's top bar is hidden here, and onHideCustomView shows it
                            // again.
                            ViewUtils.hide(((ActivityWebsiteBinding) websiteActivity.getBinding()).topBar);
                            // The system bars go while the custom view fills the screen; a swipe shows them for a moment.
                            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(websiteActivity.getWindow(), websiteActivity.getWindow().getDecorView());
                            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                            insetsController.hide(WindowInsetsCompat.Type.systemBars());
                            unit = Unit.INSTANCE;
                        }
                        p = unit;
                    } catch (Throwable th) {
                        p = ResultKt.createFailure(th);
                    }

                    Throwable failure = KResult.getFailure(p);
                    if (failure != null) {
                        DiagnosticLog.log("webview.onShowCustomView", failure, null);
                    }
                }
                return;
            default:
                // Non-tab modes use the platform's handling of custom views.
                super.onShowCustomView(view, callback);
                // role(s) default (a FullscreenHost container) moved to held/copies/app/core/TabWebChromeClient.roles.java: nothing constructs them
                return;
        }
    }
}
