/*
 * StringMapper that returns each input unchanged, built with 0 for its base.
 */
package app.core;

import java.io.Serializable;

public final class IdentityStringMapper extends StringMapper implements Serializable {
   public IdentityStringMapper() {
      super(0);
   }

   @Override
   public final String transform(String value) {
      return value;
   }
}
