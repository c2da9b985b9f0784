/*
 * Forwards ad callbacks across a binder to a remote listener. Each forwarding method takes a
 * parcel from obtainParcel, writes its arguments in parameter order and hands it to transact with
 * a fixed code that tells the receiver which call it is. The binder and the interface descriptor
 * string go to RemoteProxy in the constructor, so every obtainParcel and transact call targets
 * that one remote object. Argument-free callbacks send a parcel carrying no fields of their own.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class MediationAdapterListenerProxy extends RemoteProxy implements RemoteAdCallback {

    public MediationAdapterListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }

    @Override
    public final void onAdClosed() {
        transact(obtainParcel(), 15);
    }

    @Override
    public final void onAdCompleted() {
        transact(obtainParcel(), 4);
    }

    @Override
    public final void onAdDismissed() {
        transact(obtainParcel(), 8);
    }

    @Override
    public final void onAdError(int i) {
        throw null;
    }

    @Override
    public final void onAdExpired() {
        transact(obtainParcel(), 25);
    }

    @Override
    public final void onAdFailed(AdErrorInfo errorInfo, String str) {
        // Parcel fields are read back in the order written, so errorInfo has to stay ahead of str
        // for the receiver of code 10 to decode them.
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, errorInfo);
        obtainParcel.writeString(str);
        transact(obtainParcel, 10);
    }

    @Override
    public final void onAdImpression() {
        transact(obtainParcel(), 11);
    }

    @Override
    public final void onAdLoaded() {
        transact(obtainParcel(), 1);
    }

    @Override
    public final void onAdMessage(String str) {
        throw null;
    }

    @Override
    public final void onAdMetadata(ResponseInfoParcel responseInfoParcel) {
        Parcel obtainParcel = obtainParcel();
        // Response info goes through ParcelUtil.writeResponseInfo rather than writeParcelable;
        // onAdMetadata and onAdValidated write the same payload and differ only in their codes, 24
        // and 23.
        ParcelUtil.writeResponseInfo(obtainParcel, responseInfoParcel);
        transact(obtainParcel, 24);
    }

    @Override
    public final void onAdMuted() {
        transact(obtainParcel(), 13);
    }

    @Override
    public final void onAdNotify(String str, String str2) {
        // Both arguments are strings, so the receiver tells them apart only by position; swapping
        // the writes would silently swap the values.
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        transact(obtainParcel, 9);
    }

    @Override
    public final void onAdOpened() {
        transact(obtainParcel(), 18);
    }

    @Override
    public final void onAdPaused() {
        transact(obtainParcel(), 6);
    }

    @Override
    public final void onAdProgress(int i) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(i);
        transact(obtainParcel, 3);
    }

    @Override
    public final void onAdRequested(RewardData rewardData) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, rewardData);
        transact(obtainParcel, 16);
    }

    @Override
    public final void onAdResumed() {
        transact(obtainParcel(), 5);
    }

    @Override
    public final void onAdReward(RewardBonus rewardBonus) {
        throw null;
    }

    @Override
    public final void onAdStarted() {
        transact(obtainParcel(), 2);
    }

    @Override
    public final void onAdUnmuted() {
        transact(obtainParcel(), 20);
    }

    @Override
    public final void onAdCustomEvent(int i, String str) {
        // The int goes first, then the string, matching the order the receiver of code 22 reads
        // them.
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(i);
        obtainParcel.writeString(str);
        transact(obtainParcel, 22);
    }

    @Override
    public final void onAdValidated(ResponseInfoParcel responseInfoParcel) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeResponseInfo(obtainParcel, responseInfoParcel);
        transact(obtainParcel, 23);
    }
}
