package app.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Mode 0 drives a TabView. Any other mode defers to the platform and a FullscreenHost. The
 * container must match the mode or the casts throw.
 */
public final class TabWebChromeClient extends WebChromeClient {
    public final int mode;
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
                    // Blank 50x50 poster. If allocation fails, null is returned.
                    createBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                    p = createBitmap;
                } catch (Throwable th) {
                    p = ResultKt.createFailure(th);
                }

                if (p instanceof Failure2) {

                    createBitmap = null;
                } else {
                    createBitmap = (Bitmap) p;
                }

                return createBitmap;
            default:
                Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
                if (defaultVideoPoster != null) {
                } else {
                    // The 1x1 fallback means this branch never returns null.
                    defaultVideoPoster = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                }

                return defaultVideoPoster;
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        boolean onCreateWindow;
        switch (mode) {
            case 0:
                // Mode 0 refuses every request to open a new window.
                onCreateWindow = false;
                return onCreateWindow;
            default:
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    @Override
    public final void onHideCustomView() {
        switch (mode) {
            case 0:
                // Callbacks that arrive after the tab is destroyed are ignored.
                if (!((TabView) this.container).destroyed) {
                    TabView tabView = (TabView) this.container;
                    Object p;
                    Unit unit = null;
                    // All UI work is wrapped so that any Throwable is logged instead of reaching
                    // the WebView.
                    try {
                        // 8 is GONE, 0 is VISIBLE and 4 is INVISIBLE.
                        tabView.getBinding().fullscreenContainer.setVisibility(8);
                        tabView.getBinding().fullscreenContainer.removeView(tabView.getCustomView());
                        WebChromeClient.CustomViewCallback customViewCallback = tabView.getCustomViewCallback();
                        if (customViewCallback != null) {
                            // The callback is told the view is hidden only after the view is
                            // removed from the container.
                            customViewCallback.onCustomViewHidden();
                        }
                        tabView.getBinding().webContainer.setVisibility(0);
                        tabView.getBinding().toolbar.setVisibility(0);
                        WebsiteActivity websiteActivity1 = tabView.getWebsiteActivity();
                        if (websiteActivity1 != null) {
                            View navBottom = ((ActivityWebsiteBinding) websiteActivity1.getBinding()).bottomBar.navBottom;
                            navBottom.setVisibility(0);
                        }
                        Activity act = tabView.getAct();
                        if (act != null) {
                            // 1 is portrait. It restores the orientation set when the custom view
                            // was shown.
                            act.setRequestedOrientation(1);
                        }
                        WebsiteActivity websiteActivity = tabView.getWebsiteActivity();
                        if (websiteActivity != null) {
                            ViewVisibility.show(((ActivityWebsiteBinding) websiteActivity.getBinding()).topBar);
                            SystemBars.restore(websiteActivity);
                            Window window = websiteActivity.getWindow();
                            TaskCompleteListener taskCompleteListener = new TaskCompleteListener(websiteActivity.getWindow().getDecorView());
                            // Picks the insets controller by API level: 35 and up, 30 and up, or
                            // older.
                            Logger2 logger2 = Build.VERSION.SDK_INT >= 35 ? new InsetsControllerApi35(window, taskCompleteListener) : Build.VERSION.SDK_INT >= 30 ? new InsetsControllerApi30(window, taskCompleteListener) : new InsetsControllerBase(window, taskCompleteListener);
                            logger2.show(1);
                            logger2.refresh();
                            unit = Unit.INSTANCE;
                        }
                        p = unit;
                    } catch (Throwable th) {
                        p = ResultKt.createFailure(th);
                    }

                    Throwable thA = KResult.getFailure(p);
                    if (thA != null) {
                        DiagnosticLog.log("webview.onHideCustomView", thA, null);
                    }
                }
                return;
            default:
                super.onHideCustomView();
                ((FullscreenHost) this.container).customViewHandler.hide();
                return;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        switch (mode) {
            case 0:
                if (!((TabView) this.container).destroyed) {
                    TabView tabView = (TabView) this.container;
                    Object p;
                    try {
                        Object evenTabView = tabView.getEvenTabView();
                        if (evenTabView != null) {
                            view.getUrl();
                            WebsiteEvents.onTabProgress((WebsiteActivity) evenTabView);
                        }
                        tabView.getBinding().progressBar.setProgress(progress);
                        // Progress of 0 or less leaves visibility as it is. At 100 the bar becomes
                        // invisible but keeps its layout space.
                        if (progress <= 0) {
                        } else if (progress == 100) {
                            tabView.getBinding().progressBar.setVisibility(4);
                        } else {
                            tabView.getBinding().progressBar.setVisibility(0);
                        }
                        super.onProgressChanged(view, progress);
                        p = Unit.INSTANCE;
                    } catch (Throwable th) {
                        p = ResultKt.createFailure(th);
                    }

                    Throwable thA = KResult.getFailure(p);
                    if (thA != null) {
                        DiagnosticLog.log("webview.onProgressChanged", thA, null);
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
                if (!((TabView) this.container).destroyed) {
                    TabView tabView = (TabView) this.container;
                    Object p;
                    try {
                        super.onReceivedIcon(view, icon);
                        tabView.setReceivedIcon(icon);
                        tabView.getBinding().favicon.setImageBitmap(icon);
                        p = Unit.INSTANCE;
                    } catch (Throwable th) {
                        p = ResultKt.createFailure(th);
                    }

                    Throwable thA = KResult.getFailure(p);
                    if (thA != null) {
                        DiagnosticLog.log("webview.onReceivedIcon", thA, null);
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
                if (!((TabView) this.container).destroyed) {
                    TabView tabView = (TabView) this.container;
                    Object p;
                    Unit unit = null;
                    try {
                        // View and callback are stored so onHideCustomView can remove the view and
                        // notify the callback.
                        tabView.setCustomView(view);
                        tabView.setCustomViewCallback(callback);
                        tabView.getBinding().fullscreenContainer.setVisibility(0);
                        tabView.getBinding().fullscreenContainer.addView(view);
                        tabView.getBinding().webContainer.setVisibility(8);
                        tabView.getBinding().toolbar.setVisibility(8);
                        Activity act = tabView.getAct();
                        if (act != null) {
                            // 11 is user landscape, used while the custom view fills the screen.
                            act.setRequestedOrientation(11);
                        }
                        WebsiteActivity websiteActivity1 = tabView.getWebsiteActivity();
                        if (websiteActivity1 != null) {
                            View navBottom = ((ActivityWebsiteBinding) websiteActivity1.getBinding()).bottomBar.navBottom;
                            navBottom.setVisibility(8);
                        }
                        WebsiteActivity websiteActivity = tabView.getWebsiteActivity();
                        if (websiteActivity != null) {
                            ViewVisibility.hide(((ActivityWebsiteBinding) websiteActivity.getBinding()).topBar);
                            websiteActivity.enterFullscreen();
                            unit = Unit.INSTANCE;
                        }
                        p = unit;
                    } catch (Throwable th) {
                        p = ResultKt.createFailure(th);
                    }

                    Throwable thA = KResult.getFailure(p);
                    if (thA != null) {
                        DiagnosticLog.log("webview.onShowCustomView", thA, null);
                    }
                }
                return;
            default:
                super.onShowCustomView(view, callback);
                ((FullscreenHost) this.container).customViewHandler.show(view, new LambdaAction(12, callback));
                return;
        }
    }
}
