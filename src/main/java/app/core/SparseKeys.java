/*
 * Value wrapper over a SparseBooleanArray that lists its keys by position and takes equality and
 * hash code from the array.
 */
package app.core;

import android.util.SparseBooleanArray;

public final class SparseKeys {
   public final SparseBooleanArray flags;

   public SparseKeys(SparseBooleanArray flags) {
      this.flags = flags;
   }

   public final int keyAt(int index) {
      SparseBooleanArray flags = this.flags;
      // The index must lie in 0 to size minus 1, e.g. 0 to 2 for three entries; otherwise
      // checkElementIndex throws before the array is read.
      com.google.common.base.Preconditions.checkElementIndex(index, flags.size());
      return flags.keyAt(index);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SparseKeys)) {
         return false;
      } else {
         return this.flags.equals(((SparseKeys)other).flags);
      }
   }

   @Override
   public final int hashCode() {
      return this.flags.hashCode();
   }
}
