// Role moved out of app/core/AdEventCallback.java (out of every build): kind 3, the gms-ads AbstractAdViewAdapter
// full-screen callback that forwards to the mediation listener. Nothing constructs it.
package app.core;

import android.os.RemoteException;
import com.google.ads.mediation.AbstractAdViewAdapter;

final class AdEventCallbackRoles {
    public AdEventCallback(final AbstractAdViewAdapter abstractAdViewAdapter, final AdAdapter adAdapter) {
        this.kind = 3;
        this.target = adAdapter;
    }

    // onAdDismissedFullScreenContent
            default:
                final MediationListenerBridge adAdapter = (MediationListenerBridge) this.target;
                adAdapter.getClass();
                AdUtil.checkMainThread("#008 Must be called on the main UI thread.");
                AdUtil.logDebug("Adapter called onAdClosed.");
                try {
                    ((RemoteAdCallback) adAdapter.callback).onAdClosed();
                } catch (final RemoteException e) {
                    AdUtil.logWarning("#007 Could not call remote method.", e);
                }
                return;
    // onAdShowedFullScreenContent
            default:
                final MediationListenerBridge adAdapter = (MediationListenerBridge) this.target;
                adAdapter.getClass();
                AdUtil.checkMainThread("#008 Must be called on the main UI thread.");
                AdUtil.logDebug("Adapter called onAdOpened.");
                try {
                    ((RemoteAdCallback) adAdapter.callback).onAdOpened();
                } catch (final RemoteException e) {
                    AdUtil.logWarning("#007 Could not call remote method.", e);
                }
}
