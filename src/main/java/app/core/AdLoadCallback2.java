package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Listener of a screen's in-house banner (EcoBannerAdView.Builder.listener), told when its load
 * is over. kind names the screen: 1 IPTV, 2 media library, 3 music library, 5 media cast, 7 video
 * cast. fallback is true when the in-house banner was loaded directly (offline) and false when it
 * replaced a Google banner that failed. A load that put no ad into the ad container (view_ads)
 * leaves the screen's ad area (layout_ads) hidden.
 */
public final class AdLoadCallback2 implements Function0<Unit> {
    public final Activity activity;
    public final boolean fallback;
    public final int kind;

    public AdLoadCallback2(Activity activity, boolean fallback, int kind) {
        this.activity = activity;
        this.fallback = fallback;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        ViewGroup viewAds = this.activity.findViewById(R.id.view_ads);
        View layoutAds = this.activity.findViewById(R.id.layout_ads);
        if (layoutAds != null && (viewAds == null || viewAds.getChildCount() == 0)) {
            layoutAds.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
