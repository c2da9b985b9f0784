/*
 * Parcelable pair of two PairEntry values with value equality: equals and hashCode both use first
 * and second, and writeToParcel writes them as fields 2 and 3 inside one object header.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ItemPair extends AbstractSafeParcelable {
   public static final Parcelable.Creator<ItemPair> CREATOR = new ParcelCreator(23);
   public final PairEntry first;
   public final PairEntry second;

   public ItemPair(PairEntry first, PairEntry second) {
      this.first = first;
      this.second = second;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ItemPair)) {
         return false;
      } else {
         ItemPair that = (ItemPair)other;
         if(EqualityUtils.equal(this.first, that.first) && EqualityUtils.equal(this.second, that.second)) {
            return true;
         } else {
            return false;
         }
      }
   }

   public int hashCode() {
      // Arrays.hashCode accepts null elements, so a pair with a null side still hashes.
      return Arrays.hashCode(new Object[]{this.first, this.second});
   }

   public void writeToParcel(Parcel parcel, int flags) {
      // The value returned here is handed to finishObjectHeader after both fields are written, so
      // the two calls must bracket the fields.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeParcelable(parcel, 2, this.first, flags);
      ParcelWriter.writeParcelable(parcel, 3, this.second, flags);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}
