/*
 * Wraps one string so it can be written to a Parcel; reading is delegated to the CREATOR object.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableString extends SafeParcelBase {
    public static final Parcelable.Creator<ParcelableString> CREATOR = new ParcelableCreator2(16);
    public final String value;

    public ParcelableString(String str) {
        this.value = str;
    }

    @Override 
    public final void writeToParcel(Parcel parcel, int i2) {
        // beginHeader returns the position that endHeader needs to close the block around field
        // 15.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 15, this.value);
        ParcelWriter.endHeader(parcel, header);
    }
}
