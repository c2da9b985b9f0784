/*
 * Adds the RandomAccess marker to WrappedValueList and passes each constructor argument straight
 * through to it.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public final class WrappedRandomAccessList extends WrappedValueList implements RandomAccess {
   public WrappedRandomAccessList(AbstractMapMultimap multimap, Object key, List delegate, WrappedValueList ancestor) {
      super(multimap, key, delegate, ancestor);
   }
}
