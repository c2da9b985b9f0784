package com.obrinex.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.core.AppConfig;
import app.core.InfoAdsCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

/**
 * The in-house ads SDK's banner. A screen builds it with Builder (ad code and a listener), then
 * load asks the in-house ads server (ads.base.url) for the banner of that code and shows its page
 * in the screen's ad container; when none comes the container is left as it is and the listener
 * is told, on the main thread.
 */
public class EcoBannerAdView extends FrameLayout {
    /** The banner's state before any load (read by BannerViewTask before it opens the policy page). */
    public static final int INITIAL_STATE = 0;

    /** The ad placement asked for ("130" on the main screen). */
    public String adCode;
    /** Told when a load is over. */
    public Function0<Unit> listener;
    /** "Remove ads" in the banner's info (the app opens its purchase screen). */
    public InfoAdsCallback infoAdsCallback;

    private Job loading;

    public EcoBannerAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setInfoAdsCallback(InfoAdsCallback callback) {
        this.infoAdsCallback = callback;
    }

    /**
     * Asks for a banner for adCode to show in container; a load still pending from an earlier
     * call is replaced.
     */
    public final void load(ViewGroup container) {
        release();
        loading = AppConfig.loadBanner(adCode, ad -> {
            WebView page = new WebView(getContext());
            page.loadDataWithBaseURL(null, ad.getHtml(), "text/html", "utf-8", null);
            removeAllViews();
            addView(page);
            container.removeAllViews();
            container.addView(this);
            return Unit.INSTANCE;
        }, error -> {
            if (listener != null) {
                listener.invoke();
            }
            return Unit.INSTANCE;
        });
    }

    /** Stops a pending load (the screen is going away). */
    public final void release() {
        if (loading != null) {
            loading.cancel(null);
        }
    }

    public static final class Builder {
        public final Context context;
        public String adCode;
        public Function0<Unit> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder adCode(String adCode) {
            this.adCode = adCode;
            return this;
        }

        public final Builder listener(Function0<Unit> listener) {
            this.listener = listener;
            return this;
        }

        public final EcoBannerAdView build() {
            EcoBannerAdView view = new EcoBannerAdView(context, null);
            view.adCode = this.adCode;
            view.listener = this.listener;
            return view;
        }
    }
}
