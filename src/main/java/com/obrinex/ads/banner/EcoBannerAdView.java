package com.obrinex.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.InfoAdsCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The in-house ads SDK's banner. A screen builds it with Builder (ad code and a listener), then
 * load puts a banner for that code into the screen's ad container. The banner comes from the
 * in-house ads server, which is not part of this build (a plain stand-in: no ad is served), so
 * every load ends without an ad: the container is left as it is and the listener hears that the
 * load is over, on the main thread as a server answer would arrive.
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

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loadFinished = () -> {
        Function0<Unit> l = this.listener;
        if (l != null) {
            l.invoke();
        }
    };

    public EcoBannerAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setInfoAdsCallback(InfoAdsCallback callback) {
        this.infoAdsCallback = callback;
    }

    /**
     * Asks for a banner for adCode to show in container. No ad is served, so only the listener
     * is told; a load still pending from an earlier call is replaced.
     */
    public final void load(ViewGroup container) {
        handler.removeCallbacks(loadFinished);
        handler.post(loadFinished);
    }

    /** Stops a pending load (the screen is going away). */
    public final void release() {
        handler.removeCallbacks(loadFinished);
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
