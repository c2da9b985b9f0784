package app.core;

import com.obrinex.ads.listapp.EcoListAppActivity;

/**
 * A click on an app of the list-of-apps page (kind 0: the app, kind 1: its install button): opens
 * the app's store page, on the main thread.
 */
public final class InstallClickRunnable implements Runnable {
    public final EcoListAppActivity.JsBridge bridge;
    public final String googlePlayLink;
    public final int kind;

    public InstallClickRunnable(EcoListAppActivity.JsBridge bridge, String googlePlayLink, int kind) {
        this.bridge = bridge;
        this.googlePlayLink = googlePlayLink;
        this.kind = kind;
    }

    @Override
    public final void run() {
        UrlOpener.openUrl(this.bridge.activity, this.googlePlayLink);
    }
}
