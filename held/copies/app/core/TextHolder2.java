/*
 * Holds an optional TaskImpl and describes it by its toString, giving an empty string when it is
 * cleared or was never set.
 */
package app.core;

public final class TextHolder2 extends TextBase {
   public TaskImpl textSource;

   @Override
   public final void clear() {
      this.textSource = null;
   }

   @Override
   public final String getDescription() {
      TaskImpl source = this.textSource;
      if (source == null) {
         return "";
      } else {
         return source.toString();
      }
   }
}
