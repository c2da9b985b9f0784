/*
 * An immutable options record written to a Parcel with numbered fields, with ParcelCreator(25) as
 * its Parcelable creator. The constructor replaces a null extras list with an empty one, so extras
 * is never null after construction. items is stored as given, possibly null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableOptions> CREATOR = new ParcelCreator(25);
    
    public final boolean allowDismiss;
    public final boolean allowPrompt;
    public final List extras;
    public final List items;
    public final String primaryLabel;
    public final String secondaryLabel;
    public final boolean trusted;
    public final boolean verbose;

    public ParcelableOptions(final String primaryLabel, final String secondaryLabel, final boolean allowPrompt, final boolean allowDismiss, final List items, final boolean verbose, final boolean trusted, List extras) {
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.allowPrompt = allowPrompt;
        this.allowDismiss = allowDismiss;
        this.items = items;
        this.verbose = verbose;
        this.trusted = trusted;
        if (extras == null) {
            extras = new ArrayList<Object>();
        }
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // beginObject returns a header position that finishObject takes back after the last field.
        // Every field written between them is tagged with its id, from 2 to 9.
        final int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.primaryLabel);
        ParcelWriter.writeString(parcel, 3, this.secondaryLabel);
        // Booleans have no dedicated writer here. A header with the field id and 4 is written,
        // matching the 4-byte int that follows, and the value is written as 1 or 0.
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.allowPrompt ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.allowDismiss ? 1 : 0);
        ParcelWriter.writeList(parcel, 6, this.items);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.verbose ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.trusted ? 1 : 0);
        ParcelWriter.writeList(parcel, 9, this.extras);
        ParcelWriter.finishObject(parcel, header);
    }
}
