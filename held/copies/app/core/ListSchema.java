/*
 * Makes list-valued message fields immutable, and merges one message's list field into another's,
 * reading and writing the field directly at a memory offset through UnsafeAccess. Both methods
 * choose a strategy by the list's concrete kind: the JDK unmodifiable wrapper,
 * UnmodifiableViewList, lists that are both ImmutableMarker and IndexedList (which carry a mutable
 * flag through FlaggedList), ProtoCollection, or any other List. mergeList swaps a list it cannot
 * append to for a larger mutable copy before appending.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListSchema extends ListSchema2 {
   public static final Class unmodifiableListType;

   static {
      // The empty list is RandomAccess, so this is the JDK's random-access unmodifiable wrapper
      // class. Unmodifiable wrappers around non-RandomAccess lists are not assignable to it, so
      // they do not match the checks below and get wrapped again.
      unmodifiableListType = Collections.unmodifiableList(Collections.emptyList()).getClass();
   }

   public ListSchema() {
      super();
   }

   /**
    * Leaves lists that are already unmodifiable wrappers as they are. Flagged lists are frozen in
    * place by clearing their mutable flag, and neither case writes the field back. An
    * UnmodifiableViewList is replaced by its own immutable copy, and any other list by an
    * unmodifiable view of itself.
    */
   @Override
   public final void makeImmutable(long offset, Object message) {
      List list = (List)UnsafeAccess.unsafe.getObject(offset, message);
      Object immutable;
      if (!(list instanceof UnmodifiableViewList)) {
         if (unmodifiableListType.isAssignableFrom(list.getClass())) {
            return;
         }

         if (list instanceof ImmutableMarker && list instanceof IndexedList) {
            FlaggedList flagged = (FlaggedList)((IndexedList)list);
            if (flagged.mutable) {
               flagged.mutable = false;
            }

            return;
         }

         immutable = Collections.unmodifiableList(list);
      } else {
         immutable = ((UnmodifiableViewList)list).makeImmutableCopy();
      }

      UnsafeAccess.putObject(offset, message, immutable);
   }

   /**
    * Appends the list field of other to the same field of message. When the target holds elements,
    * it is first swapped for a writable list sized target plus source: an unmodifiable wrapper or
    * a ProtoCollection is copied, and a frozen flagged list is sliced to the larger capacity. For
    * example, an unmodifiable target [a, b] and source [c] become a new ArrayList [a, b, c].
    */
   @Override
   public final void mergeList(long offset, Object message, Object other) {
      Unsafe2 unsafe = UnsafeAccess.unsafe;
      List source = (List)unsafe.getObject(offset, other);
      int size = source.size();
      List target = (List)unsafe.getObject(offset, message);
      List merged;
      if (target.isEmpty()) {
         if (target instanceof UnmodifiableViewList) {
            // The new list is sized to the source's element count, so the later append does not
            // need to grow it.
            merged = new BackedArrayList(size);
         } else if (target instanceof ImmutableMarker && target instanceof IndexedList) {
            merged = ((IndexedList)target).slice(size);
         } else {
            merged = new ArrayList(size);
         }

         UnsafeAccess.putObject(offset, message, merged);
         target = merged;
      } else {
         if (unmodifiableListType.isAssignableFrom(target.getClass())) {
            merged = new ArrayList(target.size() + size);
            merged.addAll(target);
            UnsafeAccess.putObject(offset, message, merged);
         } else if (target instanceof ProtoCollection) {
            BackedArrayList copy = new BackedArrayList(target.size() + size);
            // Inserts the ProtoCollection's elements at the end of the still-empty copy, which
            // leaves the copy holding the old target's contents.
            copy.addAll(copy.list.size(), (ProtoCollection)target);
            UnsafeAccess.putObject(offset, message, copy);
            merged = copy;
         } else {
            merged = target;
            if (target instanceof ImmutableMarker && target instanceof IndexedList
                  && !((FlaggedList)((IndexedList)target)).mutable) {
               merged = ((IndexedList)target).slice(target.size() + size);
               UnsafeAccess.putObject(offset, message, merged);
            }
         }

         target = merged;
      }

      size = target.size();
      int sourceSize = source.size();
      if (size > 0 && sourceSize > 0) {
         target.addAll(source);
      }

      // When the target has no elements, the field ends up referencing the source list object
      // itself rather than a copy. For example, an empty target and a source of 3 elements leave
      // message sharing other's list.
      if (size <= 0) {
         target = source;
      }

      UnsafeAccess.putObject(offset, message, target);
   }
}
