/*
 * Supplies DiffUtil with list comparisons in two layouts chosen by mode. In mode 0 the old list is
 * otherItems, which may be null and then counts as empty, and the new list is items; lookups use
 * getOrNull, so out-of-range positions compare as null. In any other mode the roles swap: items is
 * old, and otherItems, the new list, must be a non-null ArrayList of MediaItem2. Entries then
 * match by path, with contents also comparing selected and type.
 */
package app.core;

import androidx.recyclerview.widget.DiffUtil;

import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DiffCallback extends DiffUtil.Callback {
   public final int mode;
   public final ArrayList items;
   public final List otherItems;

   public DiffCallback(ArrayList items, List otherItems, int mode) {
      super();
      this.mode = mode;
      this.items = items;
      this.otherItems = otherItems;
   }

   @Override
   public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      switch (this.mode) {
         case 0: {
            boolean same = false;
            try {
               List otherItems = this.otherItems;
               // getOrNull yields null past the end, so two missing entries compare equal, e.g.
               // position 5 in lists of size 3 and 4.
               same = Intrinsics.areEqual(otherItems != null ? CollectionsKt.getOrNull(otherItems, oldItemPosition) : null, CollectionsKt.getOrNull(this.items, newItemPosition));
            } catch (ConcurrentModificationException e) {
               // The list changed during the comparison; the items count as different
            }
            return same;
         }
         default: {
            MediaItem2 oldItem = (MediaItem2)this.items.get(oldItemPosition);
            // Direct get here, so a position outside either list throws rather than comparing as
            // null.
            MediaItem2 newItem = (MediaItem2)((ArrayList)this.otherItems).get(newItemPosition);
            return Intrinsics.areEqual(oldItem.path, newItem.path) && oldItem.selected == newItem.selected && oldItem.type == newItem.type;
         }
      }
   }

   @Override
   public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      switch (this.mode) {
         case 0: {
            List otherItems = this.otherItems;
            Object oldItem;
            if (otherItems != null) {
               oldItem = CollectionsKt.getOrNull(otherItems, oldItemPosition);
            } else {
               oldItem = null;
            }

            Object newItem = CollectionsKt.getOrNull(this.items, newItemPosition);
            // Diff ids are compared only when both sides are ItemRouter; any other pair falls back
            // to whole-object equality.
            if (oldItem instanceof ItemRouter && newItem instanceof ItemRouter) {
               oldItem = ((ItemRouter)oldItem).getDiffId();
               newItem = ((ItemRouter)newItem).getDiffId();
            }

            return Intrinsics.areEqual(oldItem, newItem);
         }
         default:
            return Intrinsics.areEqual(((MediaItem2)this.items.get(oldItemPosition)).path, ((MediaItem2)((ArrayList)this.otherItems).get(newItemPosition)).path);
      }
   }

   @Override
   public final int getNewListSize() {
      int size;
      switch (this.mode) {
         case 0:
            size = this.items.size();
            break;
         default:
            size = ((ArrayList)this.otherItems).size();
      }

      return size;
   }

   @Override
   public final int getOldListSize() {
      switch (this.mode) {
         case 0: {
            List otherItems = this.otherItems;
            // A null old list reports size 0, so every new item appears as inserted.
            return otherItems != null ? otherItems.size() : 0;
         }
         default:
            return this.items.size();
      }
   }
}
