package com.obrinex.screenmirroring.casttotv.miracast.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved IPTV playlist: a row of the IPTV table. An id of 0 means "not stored yet"; the insert
 * binds it through nullif so SQLite assigns the next row id. Passed to IptvChannelActivity in the
 * "iptv_channel" extra, hence Parcelable.
 */
@Entity(tableName = "IPTV")
public final class IptvChannel implements Parcelable {
    public static final Parcelable.Creator<IptvChannel> CREATOR = new Parcelable.Creator<IptvChannel>() {
        @Override
        public IptvChannel createFromParcel(Parcel parcel) {
            return new IptvChannel(parcel.readLong(), parcel.readString(), parcel.readString());
        }

        @Override
        public IptvChannel[] newArray(int size) {
            return new IptvChannel[size];
        }
    };

    @PrimaryKey(autoGenerate = true)
    public long id;
    public String name;
    public String url;

    public IptvChannel(long id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.url);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IptvChannel)) {
            return false;
        }
        IptvChannel channel = (IptvChannel) other;
        return this.id == channel.id && java.util.Objects.equals(this.name, channel.name) && java.util.Objects.equals(this.url, channel.url);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.id, this.name, this.url);
    }

    @Override
    public final String toString() {
        return "IptvChannel(id=" + this.id + ", name=" + this.name + ", url=" + this.url + ")";
    }
}
