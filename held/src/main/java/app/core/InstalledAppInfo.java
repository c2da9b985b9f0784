/*
 * Parcelable record that holds an app's ApplicationInfo and PackageInfo, two bundles, a name,
 * label and tag, a string list, two nested parcels, a token and two flags. writeToParcel uses the
 * ParcelWriter helpers to emit each field under a numeric id inside one header block. CREATOR is
 * the SafeParcelCreator used to rebuild instances from a parcel.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class InstalledAppInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<InstalledAppInfo> CREATOR = new SafeParcelCreator(15);
    public final ApplicationInfo appInfo;
    public final String name;
    public final List entries;
    public final PackageInfo packageInfo;
    public final String label;
    public final String tag;
    /**
     * details and token are the only non-final fields, so they can be replaced after construction,
     * and a parcel holds whatever value they have at the time of writing.
     */
    public DetailsParcel details;
    public String token;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Bundle extras;
    public final InfoParcel lcInfo;
    public final Bundle metaData;

    public InstalledAppInfo(Bundle metaData, InfoParcel lcInfo, ApplicationInfo applicationInfo, String name, ArrayList entries, PackageInfo packageInfo, String label, String tag, DetailsParcel details, String token, boolean primaryFlag, boolean secondaryFlag, Bundle extras) {
        this.metaData = metaData;
        this.lcInfo = lcInfo;
        this.name = name;
        this.appInfo = applicationInfo;
        this.entries = entries;
        this.packageInfo = packageInfo;
        this.label = label;
        this.tag = tag;
        this.details = details;
        this.token = token;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishHeader after the last field, so every
        // field write has to come between these two calls.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, this.metaData);
        ParcelWriter.writeParcelable(parcel, 2, this.lcInfo, i);
        ParcelWriter.writeParcelable(parcel, 3, this.appInfo, i);
        ParcelWriter.writeString(parcel, 4, this.name);
        ParcelWriter.writeStringList(parcel, 5, this.entries);
        ParcelWriter.writeParcelable(parcel, 6, this.packageInfo, i);
        ParcelWriter.writeString(parcel, 7, this.label);
        // Ids jump from 7 to 9, and any reader of this layout has to use the same numbering.
        ParcelWriter.writeString(parcel, 9, this.tag);
        ParcelWriter.writeParcelable(parcel, 10, this.details, i);
        ParcelWriter.writeString(parcel, 11, this.token);
        // Each boolean gets a hand-written header with its id and a size of 4, followed by a full
        // int: 1 for true, 0 for false.
        ParcelWriter.writeHeader(parcel, 12, 4);
        parcel.writeInt(this.primaryFlag ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(this.secondaryFlag ? 1 : 0);
        ParcelWriter.writeBundle(parcel, 14, this.extras);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
