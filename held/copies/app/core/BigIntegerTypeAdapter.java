/*
 * Converts JSON to and from BigInteger: read turns a null token into null and parses any other
 * token as a string, and write passes the value straight to the writer.
 */
package app.core;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.math.BigInteger;

public class BigIntegerTypeAdapter extends ValueAdapter {
  @Override
  public final Object read(JsonReader2 in) {
    // 9 is the null token
    if (in.peek() == 9) {
      in.nextNull();
      return null;
    } else {
      String value = in.nextString();
      try {
        return CastUtils.parseBigInteger(value);
      } catch (NumberFormatException e) {
        // The raw text and the reader's path go into the syntax error, and the parse failure is
        // kept as its cause.
        throw new JsonSyntaxException("Failed parsing '" + value + "' as BigInteger; at path " + in.getPath(true), e);
      }
    }
  }

  @Override
  public final void write(JsonWriter2 out, Object value) throws IOException {
    out.writeValue((BigInteger) value);
  }
}
