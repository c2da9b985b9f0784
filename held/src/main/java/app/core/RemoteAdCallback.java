package app.core;

import android.os.RemoteException;

/**
 * The mediation adapter listener of the ads SDK (IMediationAdapterListener): the events an
 * adapter reports back across the binder. MediationAdapterListenerProxy sends them; each call
 * may fail with RemoteException.
 */
public interface RemoteAdCallback {
    void onAdClosed() throws RemoteException;

    void onAdCompleted() throws RemoteException;

    void onAdDismissed() throws RemoteException;

    void onAdError(int i) throws RemoteException;

    void onAdExpired() throws RemoteException;

    void onAdImpression() throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdMessage(String str) throws RemoteException;

    void onAdMetadata(ResponseInfoParcel responseInfoParcel) throws RemoteException;

    void onAdMuted() throws RemoteException;

    void onAdNotify(String str, String str2) throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdPaused() throws RemoteException;

    void onAdProgress(int i) throws RemoteException;

    void onAdResumed() throws RemoteException;

    void onAdReward(RewardBonus rewardBonus) throws RemoteException;

    void onAdStarted() throws RemoteException;

    void onAdUnmuted() throws RemoteException;

    void onAdCustomEvent(int i, String str) throws RemoteException;

    void onAdValidated(ResponseInfoParcel responseInfoParcel) throws RemoteException;
}
