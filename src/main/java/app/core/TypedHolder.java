package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.google.android.gms.ads.AdView;

/**
 * One class serves many roles, chosen by the constructor and recorded in tag. Each method casts
 * value to the type its role expects, so calling a method on a holder built for another role
 * throws ClassCastException.
 */
// role(s) ChecksumSink, CompleterResolver, CompletionCallback, FutureSupplier, ThumbnailLookup, TypeSource, InsetsListener, HttpCallback, ViewAction, MenuCallback, ValueResolver, SuccessStep, WebMessageListenerBoundaryInterface, ClientState, DismissCallback (with their constructors, getInstance and helpers) moved to held/copies/app/core/TypedHolder.roles.java: copies of library internals nothing live uses, and dead app roles nothing constructs
public final class TypedHolder implements BannerListener {
    public final int tag;
    public Object value;

    public TypedHolder(int type, Object value) {
        tag = type;
        this.value = value;
    }

    @Override
    public void onBannerFailed() {
        MediaCastActivity activity = (MediaCastActivity) value;
        activity.showBannerAd(false);
    }

    @Override
    public void onBannerLoaded(AdView view) {
        MediaCastActivity activity = (MediaCastActivity) value;
        View adsView = ((MediaCastBinding) activity.getBinding()).viewAds;
        adsView.setVisibility(View.VISIBLE);
        View crossView = ((MediaCastBinding) activity.getBinding()).viewCross;
        crossView.setVisibility(View.GONE);
        activity.isStopping = false;
        // A view that already has a parent cannot be added to another, so it is detached first.
        ViewGroup group = (ViewGroup) (view != null ? view.getParent() : null);
        if (group != null) {
            group.removeView(view);
        }
        ((MediaCastBinding) activity.getBinding()).viewAds.removeAllViews();
        ((MediaCastBinding) activity.getBinding()).viewAds.addView(view);
    }
}
