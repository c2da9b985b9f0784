/*
 * Parcelable pair of a name and a count, written with ParcelWriter as a headed block that holds
 * field 1 (the string) and field 2 (a four-byte int).
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedCountParcel extends SafeParcelBase {

    public static final Parcelable.Creator<NamedCountParcel> CREATOR = new ParcelCreator(1);

    public final String name;
    public final int count;

    public NamedCountParcel(String name,
                            int count) {
        this.name = name != null ? name : "";
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeString(out, 1, name);
        // Field 2 gets an explicit header with size 4 because the raw writeInt after it carries no
        // field id.
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(count);
        ParcelWriter.finishHeader(out, start);
    }
}
