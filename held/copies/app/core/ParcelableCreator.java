/*
 * Lets Android's Parcel machinery rebuild SavedParcelState objects: both createFromParcel variants
 * hand the parcel straight to the SavedParcelState constructor and differ only in the class loader
 * passed, while newArray supplies typed arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(in, "in");
        return new SavedParcelState(in, null);
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final SavedParcelState createFromParcel(Parcel in, ClassLoader loader) {
        Intrinsics.checkNotNullParameter(in, "in");
        // A null loader is rejected here, so callers without one must go through the
        // single-argument variant.
        Intrinsics.checkNotNullParameter(loader, "loader");
        return new SavedParcelState(in, loader);
    }
}
