/*
 * A stateless class with one shared instance kept in a static field.
 */
package app.core;

public final class EmptyHolder {
   public static final EmptyHolder instance = new EmptyHolder();

   public EmptyHolder() {
   }
}
