/*
 * Carries a version number and two nested parcelables, and writes them into a Parcel as one object
 * block with numbered fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSession extends SafeParcelBase {

    public static final Parcelable.Creator<ParcelableSession> CREATOR = new SafeParcelCreator(10);
    public final int version;
    public final PrimaryParcel primaryData;
    public final SecondaryParcel secondaryData;

    public ParcelableSession(int i, PrimaryParcel primaryParcel, SecondaryParcel secondaryParcel) {
        this.version = i;
        this.primaryData = primaryParcel;
        this.secondaryData = secondaryParcel;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginObject returns the block's start position, which finishObject needs in order to
        // close it; field 1 gets a hand-written header before its int, while fields 2 and 3 go
        // through writeParcelable.
        int start = ParcelWriter.beginObject(out, 20293);
        int i2 = this.version;
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(i2);
        ParcelWriter.writeParcelable(out, 2, this.primaryData, flags);
        ParcelWriter.writeParcelable(out, 3, this.secondaryData, flags);
        ParcelWriter.finishObject(out, start);
    }
}
