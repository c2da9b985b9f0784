package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One photo or video of the media library: its file path, its type (0 video, 1 photo), its
 * duration in milliseconds (0 for photos), its last-modified time and whether it is selected.
 * It is Parcelable because the cast screen hands the playing item back in an intent extra.
 */
public final class MediaItem2 implements Parcelable {
    public static final Parcelable.Creator<MediaItem2> CREATOR = new Parcelable.Creator<MediaItem2>() {
        @Override
        public MediaItem2 createFromParcel(Parcel parcel) {
            return new MediaItem2(parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readInt() != 0);
        }

        @Override
        public MediaItem2[] newArray(int size) {
            return new MediaItem2[size];
        }
    };

    public final String path;
    public final int type;
    public final long duration;
    public final long dateModified;
    public boolean selected;

    public MediaItem2(String path, int type, long duration, long dateModified, boolean selected) {
        this.path = path;
        this.type = type;
        this.duration = duration;
        this.dateModified = dateModified;
        this.selected = selected;
    }

    public final String getPath() {
        return this.path;
    }

    public final int getMediaType() {
        return this.type;
    }

    public final int getType() {
        return this.type;
    }

    public final long getDuration() {
        return this.duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeInt(this.type);
        dest.writeLong(this.duration);
        dest.writeLong(this.dateModified);
        dest.writeInt(this.selected ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaItem2)) {
            return false;
        }
        MediaItem2 item = (MediaItem2) other;
        return Objects.equals(this.path, item.path) && this.type == item.type && this.duration == item.duration
                && this.dateModified == item.dateModified && this.selected == item.selected;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.path, this.type, this.duration, this.dateModified, this.selected);
    }

    @Override
    public String toString() {
        return "MediaItem2(path=" + this.path + ", type=" + this.type + ", duration=" + this.duration + ", dateModified=" + this.dateModified + ", selected=" + this.selected + ")";
    }
}
