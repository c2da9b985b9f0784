package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates SavedParcelState from a parcel. The plain variant passes a null class loader.
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator<SavedParcelState> {
    @Override // android.os.Parcelable.Creator
    public final SavedParcelState[] newArray(int i) {
        return new SavedParcelState[i];
    }

    @Override // android.os.Parcelable.Creator
    public final SavedParcelState createFromParcel(Parcel in) {
        NullChecks.checkParameter(in, "in");
        return new SavedParcelState(in, null);
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final SavedParcelState createFromParcel(Parcel in, ClassLoader loader) {
        NullChecks.checkParameter(in, "in");
        NullChecks.checkParameter(loader, "loader");
        return new SavedParcelState(in, loader);
    }
}
