package common;

import android.app.Activity;

import com.obrinex.ads.banner.EcoBannerAdView;
import com.obrinex.screenmirroring.casttotv.miracast.screen.photo_cast.PhotoCastActivity;

import app.core.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Listener of a screen's in-house banner (EcoBannerAdView.listener), told when its load is over.
 * kind 1 is the photo cast screen. isGetFacebook is true when the banner was loaded directly. A
 * load that put no banner into the screen leaves its ad area (viewAds) hidden.
 */
public final class BannerAdListener implements Function0<Unit> {
    public final int kind;
    public final Activity activity;
    public final boolean isGetFacebook;

    public BannerAdListener(int kind, Activity activity, boolean isGetFacebook) {
        this.kind = kind;
        this.activity = activity;
        this.isGetFacebook = isGetFacebook;
    }

    @Override
    public Unit invoke() {
        PhotoCastActivity screen = (PhotoCastActivity) this.activity;
        EcoBannerAdView banner = screen.getBannerAdView();
        if (banner == null || banner.getParent() == null) {
            ViewUtils.hide(screen.getBinding().viewAds);
        }
        return Unit.INSTANCE;
    }
}
