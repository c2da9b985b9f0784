/*
 * Carries an ad error across a Parcel: an integer code, a message and a domain, an optional cause
 * of the same type, and an optional binder for response details. writeToParcel writes these as
 * numbered fields 1 to 5 inside one object header. The two converters turn the parcel into
 * AdErrorInfo or LoadAdErrorInfo. Both keep the cause only one level deep: for a chain A to B to
 * C, the result carries A with cause B, and C is dropped.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseInfoParcel extends SafeParcelBase {
    /**
     * Android reads the creator by this exact field name when it rebuilds the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new SafeParcelCreator(12);
    public final int code;
    public final String message;
    public final String domain;
    public ResponseInfoParcel cause;
    public IBinder responseInfoBinder;

    public ResponseInfoParcel(int code, String message, String domain, ResponseInfoParcel cause, IBinder responseInfoBinder) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseInfoBinder = responseInfoBinder;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishObjectHeader after the last field.
        // Field 1 gets an explicit header of size 4 because its int is then written raw.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 2, this.message);
        ParcelWriter.writeString(parcel, 3, this.domain);
        ParcelWriter.writeParcelable(parcel, 4, this.cause, i);
        ParcelWriter.writeBinder(parcel, 5, this.responseInfoBinder);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public final AdErrorInfo toAdapterResponseInfo() {
        AdErrorInfo causeInfo;
        ResponseInfoParcel responseInfoParcel = this.cause;
        if (responseInfoParcel == null) {
            causeInfo = null;
        } else {
            // This three-argument form takes the message before the code, unlike the four-argument
            // call that builds the outer result.
            causeInfo = new AdErrorInfo(responseInfoParcel.message, responseInfoParcel.code, responseInfoParcel.domain);
        }
        return new AdErrorInfo(this.code, this.message, this.domain, causeInfo);
    }

    public final LoadAdErrorInfo toResponseInfo() {
        AdErrorInfo causeInfo;
        ResponseInfoParcel responseInfoParcel = this.cause;
        if (responseInfoParcel == null) {
            causeInfo = null;
        } else {
            causeInfo = new AdErrorInfo(responseInfoParcel.message, responseInfoParcel.code, responseInfoParcel.domain);
        }
        ResponseInfoApi responseInfo = null;
        IBinder binder = this.responseInfoBinder;
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            // queryLocalInterface returns the object itself only when the binder lives in this
            // process. Otherwise the binder is wrapped in ResponseInfoApiProxy.
            responseInfo = localInterface instanceof ResponseInfoApi ? (ResponseInfoApi) localInterface : new ResponseInfoApiProxy(binder);
        }
        return new LoadAdErrorInfo(this.code, this.message, this.domain, causeInfo, ResponseInfoHolder.of(responseInfo));
    }
}
