/*
 * Base Parcelable that carries a parent's saved state and maps between null and the EMPTY_STATE
 * marker. The Parcelable constructor rejects null and stores EMPTY_STATE as null. The Parcel
 * constructor turns a null read back into EMPTY_STATE.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewSavedState implements Parcelable {
    // Marker standing in for a missing super state.
    public static final DefaultHolder EMPTY_STATE = new DefaultHolder();

    public static final Parcelable.Creator<ViewSavedState> CREATOR = new SavedStateCreator(0);

    public final Parcelable superState;

    public ViewSavedState() {
        // The no-argument form leaves superState null, so writeToParcel writes a null parcelable.
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
    }

    public ViewSavedState(Parcelable superState) {

        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        } else {
            // EMPTY_STATE is stored as null, so it is written to the parcel as null.
            this.superState = superState != EMPTY_STATE ? superState : null;
        }
    }

    public ViewSavedState(Parcel source, ClassLoader loader) {

        Parcelable superState = source.readParcelable(loader);

        if (superState == null) {
            // After unparceling, superState is never null: a missing state reads back as
            // EMPTY_STATE.
            superState = EMPTY_STATE;
        }
        this.superState = superState;

    }

}
