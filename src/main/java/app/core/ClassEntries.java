/*
 * Pairs a Class with an initially empty mutable list of items.
 */
package app.core;

import java.util.ArrayList;

public final class ClassEntries {
   public final Class type;
   public final ArrayList items = new ArrayList<>();

   public ClassEntries(Class type) {
      this.type = type;
   }
}
