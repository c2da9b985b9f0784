/*
 * An immutable parcelable record of three strings (title, artist and duration), written as a
 * header-framed parcel with fields tagged 1 to 3.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<TrackRecord> CREATOR = new TrackRecordCreator(29);
    public final String title;
    public final String artist;
    public final String duration;

    public TrackRecord(String str, String str2, String str3) {
        this.title = str;
        this.artist = str2;
        this.duration = str3;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginHeader is what endHeader closes, so every field write has
        // to stay between the two calls.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.title);
        ParcelWriter.writeString(parcel, 2, this.artist);
        ParcelWriter.writeString(parcel, 3, this.duration);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
