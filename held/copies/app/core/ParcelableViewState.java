/*
 * Saved view state that carries one extra Parcelable after the superclass state.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableViewState extends ViewSavedState {
    public static final ParcelableCreator CREATOR = new ParcelableCreator();
    public Parcelable parcelable;

    public ParcelableViewState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            // Falls back to the StatefulView class loader when the caller passes none.
            classLoader = StatefulView.class.getClassLoader();
        }
        this.parcelable = parcel.readParcelable(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
        // Must stay after superState, because the Parcel constructor reads the super state first
        // and then this value.
        parcel.writeParcelable(parcelable, 0);
    }

    public ParcelableViewState(Parcelable parcelable) {
        super(parcelable);
    }
}
