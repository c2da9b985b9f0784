package app.core;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Loads a Google banner for a screen. BannerAdListener hands the result to the screen's
 * BannerListener: onBannerLoaded with the filled AdView (the screen puts it into its ad area), or
 * onBannerFailed (the screen falls back to its in-house banner). AdLifecycleListener resumes,
 * pauses and destroys the AdView with the activity.
 */
public final class BannerAdHolder {
    /** The holder whose banner was requested last; cleared when its activity is destroyed. */
    public static BannerAdHolder current;

    public final BaseActivity activity;
    public final BannerListener callback;
    public String adUnitId;
    public AdView adView;
    public AdLifecycleListener observer;

    public BannerAdHolder(BaseActivity activity, BannerListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Requests a banner for adUnitId. A height above 0 is the height of the screen's ad area and
     * the banner is laid out in it; 0 leaves the banner its own height.
     */
    public final void load(String adUnitId, int height) {
        this.adUnitId = adUnitId;
        destroy();
        AdView view = new AdView(this.activity);
        view.setAdUnitId(adUnitId);
        view.setAdSize(AdSize.BANNER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setAdListener(new BannerAdListener(this));
        this.adView = view;
        current = this;
        // One observer per holder: a second load keeps the first one registered.
        if (this.observer == null) {
            this.observer = new AdLifecycleListener(this, this, this.activity);
            this.activity.getLifecycle().addObserver(this.observer);
        }
        view.loadAd(new AdRequest.Builder().build());
    }

    /** Destroys the banner; called before each new load and when the activity is destroyed. */
    public final void destroy() {
        AdView view = this.adView;
        if (view != null) {
            view.destroy();
            this.adView = null;
        }
    }
}
