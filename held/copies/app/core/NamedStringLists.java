/*
 * Parcelable holding a name and two string arrays. writeToParcel writes fields 1 to 3 between
 * beginObjectHeader and finishObjectHeader, and the start position returned by the first call is
 * handed to the second. Reading is left to CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a name and two string arrays.
 */
public final class NamedStringLists extends AbstractSafeParcelable {

    public static final Parcelable.Creator<NamedStringLists> CREATOR = new ParcelCreator(5);

    public final String name;
    public final String[] tags;
    public final String[] ids;

    public NamedStringLists(String name, String[] tags, String[] ids) {
        this.name = name;
        this.tags = tags;
        this.ids = ids;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        // The ids 1, 2 and 3 identify each value in the parcel, so changing them changes the
        // format that CREATOR has to read.
        ParcelWriter.writeString(dest, 1, name);
        ParcelWriter.writeStringArray(dest, 2, tags);
        ParcelWriter.writeStringArray(dest, 3, ids);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
