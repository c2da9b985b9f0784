/*
 * Immutable set that keeps its elements twice: in an ordered array used for iteration, copying and
 * size, and in an open-addressed hash table used only by contains. Iteration goes through asList
 * over the element array, so order follows that array, and the hash code is stored rather than
 * recomputed.
 */
package app.core;

import java.util.Iterator;

public final class HashedImmutableSet extends CacheValue {
   public static final Object[] EMPTY_ARRAY = new Object[0];
   /**
    * Shared empty instance; its empty table makes contains return false without probing.
    */
   public static final HashedImmutableSet EMPTY_SET = new HashedImmutableSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
   public final transient Object[] elements;
   public final transient int hashCodeValue;
   /**
    * Probe slots are masked with this value, so it must keep every index inside table, and it
    * wraps a probe from the end back to the start.
    */
   public final transient int mask;
   public final transient int size;
   public final transient Object[] table;

   public HashedImmutableSet(int hashCodeValue, int mask, int size, Object[] elements, Object[] table) {
      this.elements = elements;
      this.hashCodeValue = hashCodeValue;
      this.table = table;
      this.mask = mask;
      this.size = size;
   }

   @Override
   public final ReadOnlyIterator readOnlyIterator() {
      return this.asList().listIterator(0);
   }

   @Override
   public final Object[] internalArray() {
      return this.elements;
   }

   @Override
   public final int internalArrayStart() {
      return 0;
   }

   @Override
   public final boolean contains(Object target) {
      // A null target always returns false, since null marks an empty slot.
      if (target != null) {
         Object[] table = this.table;
         if (table.length != 0) {
            int slot = CharUtils.mixHash(target);

            // Open addressing with linear probing.
            while(true) {
               // The loop ends only on a match or a null slot, so the table must always hold at
               // least one null slot.
               slot &= this.mask;
               Object candidate = table[slot];
               if (candidate == null) {
                  return false;
               }

               if (candidate.equals(target)) {
                  return true;
               }

               ++slot;
            }
         }
      }

      return false;
   }

   @Override
   public final int internalArrayEnd() {
      return this.size;
   }

   @Override
   public final boolean isPartialView() {
      return false;
   }

   @Override
   public final int copyIntoArray(int offset, Object[] destination) {
      Object[] elements = this.elements;
      int size = this.size;
      System.arraycopy(elements, 0, destination, offset, size);
      // Returns the next free index: offset 2 with size 3 fills indexes 2 to 4 and returns 5.
      return offset + size;
   }

   @Override
   public final int hashCode() {
      return this.hashCodeValue;
   }

   @Override
   public final Iterator iterator() {
      return this.asList().listIterator(0);
   }

   @Override
   public final OrderedSet createAsList() {
      Object[] elements = this.elements;
      return OrderedSet.ofArray(this.size, elements);
   }

   @Override
   public final int size() {
      return this.size;
   }
}
