/*
 * Writes a result record to a Parcel as four numbered fields: an extras Bundle, a typed array of
 * RegisterOperation items, an int count and a StatusInfo; CREATOR builds instances back from a
 * parcel.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.g3;

public final class ParcelableResult extends g3 {

    public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelHelper(2);
    public Bundle extras;
    public RegisterOperation[] items;

    public int count;
    public StatusInfo statusInfo;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The value returned here marks where the object starts and must be passed to
        // finishObjectHeader, so every field write has to sit between the two calls.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, this.extras);
        ParcelWriter.writeTypedArray(parcel, 2, this.items, i);
        int i3 = this.count;
        // Field 3 gets its header written here, and the raw int follows it directly.
        ParcelWriter.writeIntHeader(parcel, 3, 4);
        parcel.writeInt(i3);
        ParcelWriter.writeParcelable(parcel, 4, this.statusInfo, i);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
