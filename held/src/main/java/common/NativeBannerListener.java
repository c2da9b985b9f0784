package common;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.obrinex.screenmirroring.casttotv.miracast.screen.photo_cast.PhotoCastActivity;

import app.core.ViewUtils;

/**
 * The photo cast screen's native banner result: a loaded ad goes into flAd; a failed load hides
 * the ad area (viewAds).
 */
public final class NativeBannerListener {
    public final PhotoCastActivity activity;

    public NativeBannerListener(PhotoCastActivity activity) {
        this.activity = activity;
    }

    public void onNativeBannerLoaded(NativeAdView view) {
        LayoutPhotoCastBinding binding = this.activity.getBinding();
        // A view that already has a parent cannot be added to another, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        binding.flAd.removeAllViews();
        binding.flAd.addView(view);
    }

    public void onNativeBannerFailed() {
        ViewUtils.hide(this.activity.getBinding().viewAds);
    }
}
