/*
 * Splits a string at a separator, comma by default, returning one token per nextToken() call and
 * keeping quoted sections and backslash-escaped characters inside the token. The only state
 * between calls is the index of the last separator consumed.
 */
package app.core;

public class EscapingTokenizer {
   public final StringBuffer buffer;
   public final String input;
   public int position;
   public final char separator;

   public EscapingTokenizer(String input) {
      this(input, ',');
   }

   public EscapingTokenizer(String input, char separator) {
      this.buffer = new StringBuffer();
      this.input = input;
      // Starts at -1 so the first call begins reading at index 0.
      this.position = -1;
      this.separator = separator;
   }

   // Returns the next separator-delimited token, honouring quotes and backslash escapes; null at the end.
   public final String nextToken() {
      // Returns null once a call has consumed up to the end: "a," yields "a", then "", then null,
      // and an empty input yields "" once, then null.
      if (this.position == this.input.length()) {
         return null;
      }
      int index = this.position + 1;
      StringBuffer buffer = this.buffer;
      buffer.setLength(0);
      boolean escaped = false;
      boolean quoted = false;

      for (; index != this.input.length(); index++) {
         char ch = this.input.charAt(index);
         char separator = this.separator;
         if (ch == '"') {
            if (!escaped) {
               // An unescaped quote only toggles quoting and is not copied; an escaped one is
               // copied.
               quoted = !quoted;
            } else {
               if (ch == '#' && buffer.charAt(buffer.length() - 1) == '=' || ch == '+' && separator != '+') {
                  buffer.append('\\');
               }
               buffer.append(ch);
            }
         } else {
            if (!escaped && !quoted) {
               if (ch == '\\') {
                  escaped = true;
                  continue;
               }
               if (ch == separator) {
                  break;
               }
               buffer.append(ch);
               continue;
            }
            // Inside quotes or after a backslash, a '+' that is not the separator and a '#' right
            // after '=' get a backslash put back in front. Every other such character, the
            // separator included, is copied as is.
            if (ch == '#' && buffer.length() > 0 && buffer.charAt(buffer.length() - 1) == '=' || ch == '+' && separator != '+') {
               buffer.append('\\');
            }
            buffer.append(ch);
         }
         escaped = false;
      }

      // Now points at the separator just consumed, or at the end of input.
      this.position = index;
      // The shared buffer is cleared at the start of each call, and the token is trimmed.
      return buffer.toString().trim();
   }
}
