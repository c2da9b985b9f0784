package common;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.core.BaseActivity;

/**
 * Loads a Google native ad shown as a banner. A loaded ad is bound to a NativeAdView and handed
 * to the listener (onNativeBannerLoaded); a failed load tells onNativeBannerFailed.
 */
public final class NativeBannerLoader {
    public final BaseActivity activity;
    public final NativeBannerListener listener;

    public NativeBannerLoader(BaseActivity activity, NativeBannerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Requests a native ad for adUnitId. A height above 0 is the height of the ad view; 0 leaves
     * the view its own height.
     */
    public final void load(int height, String adUnitId) {
        new AdLoader.Builder(this.activity, adUnitId)
                .forNativeAd(nativeAd -> {
                    NativeAdView view = new NativeAdView(this.activity);
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.setNativeAd(nativeAd);
                    this.listener.onNativeBannerLoaded(view);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        NativeBannerLoader.this.listener.onNativeBannerFailed();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
