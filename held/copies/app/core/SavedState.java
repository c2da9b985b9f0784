/*
 * Saved view state that appends a position and a collapsed flag after the superclass's data.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends ViewSavedState {
	public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(8);
	public int position;
	public boolean collapsed;


	public SavedState(Parcelable parcelableState) {
		super(parcelableState);
	}

	/**
	 * Reads in the same order writeToParcel writes; changing one side alone misaligns every later
	 * read.
	 */
	public SavedState(Parcel source, ClassLoader classLoader) {
		super(source, classLoader);
		this.position = source.readInt();
		this.collapsed = source.readInt() != 0;
	}


	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.position);
		// Stored as 1 or 0, and read back as true for any nonzero value.
		dest.writeInt(this.collapsed ? 1 : 0);
	}
}
