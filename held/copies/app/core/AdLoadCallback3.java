/*
 * Serves as one ad-load callback whose behaviour depends on which constructor built it, recorded
 * in kind. The TabManager form (kind 0) records the outcome in the manager's index field and then
 * notifies the LoadCallback. The AdPresenter form (kind 1) passes a described error, or the loaded
 * ad with the stored string, to the presenter. payload and handler hold different types per kind,
 * so each branch casts them to the types its constructor stored.
 */
package app.core;

import app.core.aq0;
import app.core.bo8;
import app.core.hz3;

import android.os.Build;
import android.os.RemoteException;

import java.util.Date;

public final class AdLoadCallback3 extends ViewCallbackBase {
    // Selects which constructor's behaviour the callbacks follow.
    public final int kind;
    public final Object payload;
    public final Object handler;

    public AdLoadCallback3(AdPresenter adPresenter, String str) {
        this.kind = 1;
        this.payload = str;
        // Throws NullPointerException right away when no presenter is given, so the failure shows
        // at construction rather than in a later callback.
        adPresenter.getClass();
        this.handler = adPresenter;
    }

    public AdLoadCallback3(TabManager tabManager, LoadCallback loadCallback) {
        this.kind = 0;
        this.payload = tabManager;
        this.handler = loadCallback;
    }

    @Override
    public final void onAdFailedToLoad(hz3 adError) {
        switch (this.kind) {
            // The manager's index is set to 2 on failure and to 1 on success, each time before
            // onFinished runs.
            case 0:
                ((TabManager) this.payload).index = 2;
                ((LoadCallback) this.handler).onFinished();
                return;
            default:
                ((AdPresenter) this.handler).reportFailure(AdPresenter.describeError(adError));
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        switch (this.kind) {
            case 0:
                bo8 ad = (bo8) obj;
                TabManager tabManager = (TabManager) this.payload;
                tabManager.index = 1;
                tabManager.third = ad;
                // The extra remote call happens only on API level 35 and above. A RemoteException
                // is logged instead of rethrown, so onFinished below still runs.
                if (Build.VERSION.SDK_INT >= 35) {
                    try {
                        // Lets the compiler accept the RemoteException handler.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ad.a_4.M(true);
                    } catch (RemoteException e) {
                        aq0.q0("#007 Could not call remote method.", e);
                    }
                }
                new Date().getTime();
                ((LoadCallback) this.handler).onFinished();
                return;
            default:
                // Kind 1 hands the loaded ad and the string given at construction to the
                // presenter.
                bo8 rewardedAd = (bo8) obj;
                AdPresenter adPresenter = (AdPresenter) this.handler;
                String str = (String) this.payload;
                adPresenter.reportLoaded(rewardedAd, str);
                return;
        }
    }
}
