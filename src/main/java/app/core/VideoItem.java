package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video a cast screen can play: a local file path or an online stream URL (IPTV channel,
 * web page video), with what is known about it. Handed to VideoCastActivity in the
 * "VIDEO_ONLINE" extra.
 */
public final class VideoItem implements Parcelable {
    public String path;
    public long durationMs;
    public String thumbnail;
    public String title;
    public String resolution;
    public String mimeType;
    public boolean isOnline;

    public VideoItem(String path, long durationMs, String thumbnail, String title, String resolution, String mimeType, boolean isOnline) {
        this.path = path;
        this.durationMs = durationMs;
        this.thumbnail = thumbnail;
        this.title = title;
        this.resolution = resolution;
        this.mimeType = mimeType;
        this.isOnline = isOnline;
    }

    /** An online stream known only by its URL and name (IPTV channels). */
    public VideoItem(String url, String title) {
        this(url, 0L, null, title, null, null, true);
    }

    /** The path, read as the URL the cast plays. */
    public final String getUrl() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.durationMs);
        dest.writeString(this.thumbnail);
        dest.writeString(this.title);
        dest.writeString(this.resolution);
        dest.writeString(this.mimeType);
        dest.writeInt(this.isOnline ? 1 : 0);
    }

    public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in.readString(), in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
