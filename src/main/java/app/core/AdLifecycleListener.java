/*
 * Ties a banner ad holder to an activity's lifecycle. Resume and pause events are forwarded to the
 * holder's ad view. On destroy the holder is torn down, its observer is removed from the activity,
 * and the static current holder is cleared if it is still the owner.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

public final class AdLifecycleListener implements LifecycleEventObserver {

    public final BannerAdHolder holder;
    public final BannerAdHolder ownerHolder;
    public final BaseActivity activity;

    public AdLifecycleListener(BannerAdHolder holder, BannerAdHolder ownerHolder, BaseActivity activity) {
        this.holder = holder;
        this.ownerHolder = ownerHolder;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Lifecycle.Event ordinals are ON_CREATE 0, ON_START 1, ON_RESUME 2, ON_PAUSE 3, ON_STOP
        // 4, ON_DESTROY 5 and ON_ANY 6, so only resume, pause and destroy do anything.
        switch (event.ordinal()) {
            case 2:
                BannerAdHolder holder5 = this.holder;
                BaseAdView adView5 = (AdView) holder5.adView;
                // The ad view may not exist yet, so a null view skips the resume.
                if (adView5 != null) {
                    adView5.resume();
                }
                break;
            case 3:
                BannerAdHolder holder4 = this.holder;
                BaseAdView adView4 = (AdView) holder4.adView;
                if (adView4 != null) {
                    adView4.pause();
                }
                break;
            case 5:
                BannerAdHolder holder = this.holder;
                holder.destroy();
                // Removes the observer recorded on the holder, which need not be this instance.
                AdLifecycleListener listener = (AdLifecycleListener) holder.observer;
                if (listener != null) {
                    activity.getLifecycle().removeObserver(listener);
                }
                BannerAdHolder currentOwner = this.ownerHolder;
                // The static is cleared only when it still points at this owner, so a newer holder
                // that replaced it stays current.
                if (BannerAdHolder.current == currentOwner) {
                    BannerAdHolder.current = null;
                }
                break;
        }
    }
}
