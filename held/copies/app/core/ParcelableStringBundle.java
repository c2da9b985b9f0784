/*
 * Parcelable pair of a string key and a Bundle of extras. writeToParcel opens an object header,
 * writes the key as field 1 and the bundle as field 2, then closes the header from its start
 * position.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringBundle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableStringBundle> CREATOR = new IndexedCreator(14);
    public final Bundle extras;
    public final String key;

    public ParcelableStringBundle(String key, Bundle extras) {
        this.key = key;
        this.extras = extras;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned start position must be passed to finishObjectHeader, so every field is
        // written between the two calls.
        int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.key);
        ParcelWriter.writeBundle(dest, 2, this.extras);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
