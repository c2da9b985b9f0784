/*
 * Client-side Binder proxy. Each method packs its arguments in a fixed order into a Parcel from
 * obtainParcel and sends it under a numeric transaction code through the inherited RemoteProxy2
 * helpers. Calls that need an answer use transactForResult, then read a nonzero int as true, a
 * DeviceInfoParcel or a strong binder from the reply and recycle it. The rest use transactNoResult
 * and return nothing. The write order for each code has to match what the receiving side reads for
 * that code, so reordering the writes or changing a code breaks the call.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Declares no fields of its own; all transport state lives in RemoteProxy2.
 */
public final class RemoteServiceProxy2 extends RemoteProxy2 implements RemoteServiceContract {
    @Override
    public final boolean isConnected(BinderWrapper binderWrapper) {
        Parcel vo2 = this.obtainParcel();
        ParcelUtil.writeInterface(vo2, binderWrapper);
        // Transaction code 17. The reply carries one int, which is read as true when it is
        // nonzero.
        Parcel completed = this.transactForResult(vo2, 17);
        boolean flag = completed.readInt() != 0;
        // The reply is recycled only after the int has been read; reading from it after recycle
        // would be invalid.
        completed.recycle();
        return flag;
    }

    @Override
    public final boolean isSessionActive(BinderWrapper binderWrapper) {
        Parcel vo2 = this.obtainParcel();
        ParcelUtil.writeInterface(vo2, binderWrapper);
        // Same request and reply layout as isConnected, but sent under code 15.
        Parcel completed = this.transactForResult(vo2, 15);
        boolean flag = completed.readInt() != 0;
        completed.recycle();
        return flag;
    }

    public RemoteServiceProxy2(IBinder iBinder, String name) {
        // The binder and name are passed unchanged to RemoteProxy2.
        super(iBinder, name);
    }

    @Override
    public final DeviceInfoParcel getPrimaryDevice() {
        // Code 2 writes no arguments. The reply is decoded through ParcelUtil.readParcelable with
        // DeviceInfoParcel.CREATOR.
        Parcel vo = this.transactForResult(this.obtainParcel(), 2);
        DeviceInfoParcel obj = (DeviceInfoParcel) ParcelUtil.readParcelable(vo, DeviceInfoParcel.CREATOR);
        vo.recycle();
        return obj;
    }

    @Override
    public final boolean isPermissionGranted(ObjectWrapper objectWrapper) {
        Parcel v0 = this.obtainParcel();
        ParcelUtil.writeInterface(v0, objectWrapper);
        // Code 24 takes a single interface argument and returns a nonzero-int boolean, like
        // isConnected.
        Parcel refreshedParcel = this.transactForResult(v0, 24);
        boolean flag = refreshedParcel.readInt() != 0;
        refreshedParcel.recycle();
        return flag;
    }

    @Override
    public final DeviceInfoParcel getSecondaryDevice() {
        // Code 3 has the same empty request and DeviceInfoParcel reply as getPrimaryDevice.
        Parcel refreshedParcel = this.transactForResult(this.obtainParcel(), 3);
        DeviceInfoParcel obj = (DeviceInfoParcel) ParcelUtil.readParcelable(refreshedParcel, DeviceInfoParcel.CREATOR);
        refreshedParcel.recycle();
        return obj;
    }

    @Override
    public final VideoControllerService getChannelService() {
        Parcel refreshedParcel = this.transactForResult(this.obtainParcel(), 5);
        // Code 5 replies with a strong binder, which VideoControllerStub.asInterface turns into a
        // VideoControllerService.
        VideoControllerService asInterface = VideoControllerStub.asInterface(refreshedParcel.readStrongBinder());
        refreshedParcel.recycle();
        return asInterface;
    }

    @Override
    public final void requestPairing(
        String accountId,
        String bookingType,
        CastDevice2 castDevice2,
        BinderWrapper binderWrapper,
        PairingCallback pairingCallback,
        SessionListener sessionListener
    ) {
        // Layout for code 18: two strings, one parcelable device, then three interface binders; no
        // reply is read.
        Parcel v0 = this.obtainParcel();
        v0.writeString(accountId);
        v0.writeString(bookingType);
        ParcelUtil.writeParcelable(v0, castDevice2);
        ParcelUtil.writeInterface(v0, binderWrapper);
        ParcelUtil.writeInterface(v0, pairingCallback);
        ParcelUtil.writeInterface(v0, sessionListener);
        this.transactNoResult(v0, 18);
    }

    @Override
    public final void startSession(ObjectWrapper objectWrapper, String bookingType, Bundle bundle0, Bundle bundle1, OptionsParcel optionsParcel, ServiceInterface3 serviceInterface30) {
        // Code 1 uses its own layout: an interface, a string, two bundles, an options parcelable,
        // then a second interface.
        Parcel v0 = this.obtainParcel();
        ParcelUtil.writeInterface(v0, objectWrapper);
        v0.writeString(bookingType);
        ParcelUtil.writeParcelable(v0, bundle0);
        ParcelUtil.writeParcelable(v0, bundle1);
        ParcelUtil.writeParcelable(v0, optionsParcel);
        ParcelUtil.writeInterface(v0, serviceInterface30);
        this.transactNoResult(v0, 1);
    }

    @Override
    public final void sendEventWithCallback(String accountId, String bookingType, CastDevice2 castDevice2, ObjectWrapper objectWrapper2, EventCallback eventCallback, SessionListener sessionListener, OptionsParcel optionsParcel) {
        // Code 21 writes two strings, the device, three interfaces and a trailing OptionsParcel.
        Parcel v0 = this.obtainParcel();
        v0.writeString(accountId);
        v0.writeString(bookingType);
        ParcelUtil.writeParcelable(v0, castDevice2);
        ParcelUtil.writeInterface(v0, objectWrapper2);
        ParcelUtil.writeInterface(v0, eventCallback);
        ParcelUtil.writeInterface(v0, sessionListener);
        ParcelUtil.writeParcelable(v0, optionsParcel);
        this.transactNoResult(v0, 21);
    }

    @Override
    public final void sendLogEvent(String accountId, String bookingType, CastDevice2 castDevice2, ObjectWrapper objectWrapper2, LogEventCallback logEventCallback, SessionListener sessionListener, LogOptionsParcel logOptionsParcel) {
        // Same layout as code 21, but with log-specific callback and options types, sent under
        // code 22.
        Parcel v0 = this.obtainParcel();
        v0.writeString(accountId);
        v0.writeString(bookingType);
        ParcelUtil.writeParcelable(v0, castDevice2);
        ParcelUtil.writeInterface(v0, objectWrapper2);
        ParcelUtil.writeInterface(v0, logEventCallback);
        ParcelUtil.writeInterface(v0, sessionListener);
        ParcelUtil.writeParcelable(v0, logOptionsParcel);
        this.transactNoResult(v0, 22);
    }

    @Override
    public final void cancelRequest(String bookingType) {
        // Code 19 carries only the bookingType string.
        Parcel v0 = this.obtainParcel();
        v0.writeString(bookingType);
        this.transactNoResult(v0, 19);
    }

    @Override
    public final void requestFeedback(String accountId, String bookingType, CastDevice2 castDevice2, ObjectWrapper objectWrapper2, RequestCallback requestCallback, SessionListener sessionListener) {
        // Code 16 uses the six-argument layout shared with requestPairing.
        Parcel v0 = this.obtainParcel();
        v0.writeString(accountId);
        v0.writeString(bookingType);
        ParcelUtil.writeParcelable(v0, castDevice2);
        ParcelUtil.writeInterface(v0, objectWrapper2);
        ParcelUtil.writeInterface(v0, requestCallback);
        ParcelUtil.writeInterface(v0, sessionListener);
        this.transactNoResult(v0, 16);
    }

    @Override
    public final void sendMediaEvent(String accountId, String bookingType, CastDevice2 castDevice2, ObjectWrapper objectWrapper2, EventCallback eventCallback, SessionListener sessionListener, OptionsParcel optionsParcel) {
        // Same seven-argument layout as sendEventWithCallback, under code 13.
        Parcel v0 = this.obtainParcel();
        v0.writeString(accountId);
        v0.writeString(bookingType);
        ParcelUtil.writeParcelable(v0, castDevice2);
        ParcelUtil.writeInterface(v0, objectWrapper2);
        ParcelUtil.writeInterface(v0, eventCallback);
        ParcelUtil.writeInterface(v0, sessionListener);
        ParcelUtil.writeParcelable(v0, optionsParcel);
        this.transactNoResult(v0, 13);
    }

    @Override
    public final void requestDeviceInfo(String accountId, String bookingType, CastDevice2 castDevice2, ObjectWrapper objectWrapper2, RequestCallback requestCallback, SessionListener sessionListener) {
        // Code 20, with the six-argument layout.
        Parcel v0 = this.obtainParcel();
        v0.writeString(accountId);
        v0.writeString(bookingType);
        ParcelUtil.writeParcelable(v0, castDevice2);
        ParcelUtil.writeInterface(v0, objectWrapper2);
        ParcelUtil.writeInterface(v0, requestCallback);
        ParcelUtil.writeInterface(v0, sessionListener);
        this.transactNoResult(v0, 20);
    }

    @Override
    public final void sendNotification(String accountId, String bookingType, CastDevice2 castDevice2, ObjectWrapper objectWrapper2, NotificationCallback notificationCallback, SessionListener sessionListener) {
        // Code 23, with the six-argument layout.
        Parcel v0 = this.obtainParcel();
        v0.writeString(accountId);
        v0.writeString(bookingType);
        ParcelUtil.writeParcelable(v0, castDevice2);
        ParcelUtil.writeInterface(v0, objectWrapper2);
        ParcelUtil.writeInterface(v0, notificationCallback);
        ParcelUtil.writeInterface(v0, sessionListener);
        this.transactNoResult(v0, 23);
    }

    @Override
    public final void requestSubscription(String accountId, String bookingType, CastDevice2 castDevice2, ObjectWrapper objectWrapper2, MessageCallback messageCallback0, SessionListener sessionListener) {
        // Code 14, with the six-argument layout.
        Parcel v0 = this.obtainParcel();
        v0.writeString(accountId);
        v0.writeString(bookingType);
        ParcelUtil.writeParcelable(v0, castDevice2);
        ParcelUtil.writeInterface(v0, objectWrapper2);
        ParcelUtil.writeInterface(v0, messageCallback0);
        ParcelUtil.writeInterface(v0, sessionListener);
        this.transactNoResult(v0, 14);
    }
}
