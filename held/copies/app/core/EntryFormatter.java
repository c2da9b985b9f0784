/*
 * Turns one input into a String, with the mode chosen by $flags. Kind 0 formats a Map.Entry whose
 * key is a PreferenceKey as two spaces, the key name, " = " and the value. Any other kind returns
 * the simple class name of an Element. The two shared instances cover these two modes, each with
 * arity 1.
 */
package app.core;

import java.util.Map;

public final class EntryFormatter extends AbstractTask implements Applier {
   public static final EntryFormatter ENTRY_FORMATTER = new EntryFormatter(1, 0);
   public static final EntryFormatter CLASS_NAME_FORMATTER = new EntryFormatter(1, 1);
   public final int $flags;

   public EntryFormatter(int arity, int kind) {
      super(arity);
      this.$flags = kind;
   }

   @Override
   public final Object apply(Object input) {
      String text;
      switch (this.$flags) {
      case 0:
         Map.Entry entry = (Map.Entry)input;
         RuntimeChecks.checkNotNullParameter(entry, "entry");
         Object value = entry.getValue();
         // Byte arrays are listed element by element, so {1, -2} becomes "[1, -2]". String.valueOf
         // on the array itself would print only its type and hash.
         if (value instanceof byte[]) {
            byte[] bytes = (byte[])value;
            StringBuilder builder = new StringBuilder();
            builder.append((CharSequence)"[");
            int count = 0;

            for (byte b : bytes) {
               ++count;
               // The separator goes before every element except the first, because count is
               // already 1 on the first pass.
               if (count > 1) {
                  builder.append((CharSequence)", ");
               }

               builder.append((CharSequence)String.valueOf(b));
            }

            builder.append((CharSequence)"]");
            text = builder.toString();
         } else {
            text = String.valueOf(entry.getValue());
         }

         StringBuilder prefix = new StringBuilder("  ");
         return ThriftUtil.concat(prefix, ((PreferenceKey)entry.getKey()).name, " = ", text);
      default:
         Element it = (Element)input;
         RuntimeChecks.checkNotNullParameter(it, "it");
         return it.getClass().getSimpleName();
      }
   }
}
