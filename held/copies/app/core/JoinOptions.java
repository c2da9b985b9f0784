/*
 * Parcelable value holding a single connection type int that equals and hashCode use alone, with
 * toString mapping 0 to STRONG, 2 to INVISIBLE and any other value to UNKNOWN. writeToParcel
 * writes it as field 2 inside an object block opened and closed by ParcelWriter.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Join options.
 */
public final class JoinOptions extends ParcelableModel {
  public final int connectionType;

  public static final Parcelable.Creator<JoinOptions> CREATOR = new ModelCreator(4);

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof JoinOptions)) {
      return false;
    }
    JoinOptions other = (JoinOptions) obj;
    return connectionType == other.connectionType;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {connectionType});
  }

  @Override
  public final String toString() {
    String connectionString;
    int i = connectionType;
    // Example: 2 prints INVISIBLE, while 1 or 5 print UNKNOWN.
    connectionString = i != 0 ? (i != 2 ? "UNKNOWN" : "INVISIBLE") : "STRONG";
    return StringHelper.concat("joinOptions(connectionType=", connectionString, ")");
  }

  public JoinOptions() {
    // The default 0 is the value toString shows as STRONG.
    this.connectionType = 0;
  }

  public JoinOptions(int connectionType) {
    this.connectionType = connectionType;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = ParcelWriter.beginObject(parcel, 20293);
    ParcelWriter.writeHeader(parcel, 2, 4);
    parcel.writeInt(connectionType);
    // finishObject takes the position returned by beginObject, so the two calls must pair around
    // the field writes.
    ParcelWriter.finishObject(parcel, start);
  }
}
