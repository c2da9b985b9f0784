/*
 * Gson type adapter that turns a JSON null into null and any other token, read as a string, into a
 * BigDecimal through NumberUtil.parseDecimal; writing hands the BigDecimal to the writer's value
 * method.
 */
package app.core;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.math.BigDecimal;
import com.google.gson.TypeAdapter;

public class BigDecimalAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader2 reader) {
        // 9 is the null token
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        String strU0 = reader.nextString();
        try {
            return NumberUtil.parseDecimal(strU0);
        } catch (NumberFormatException e) {
            // A parse failure becomes a JsonSyntaxException that names the offending text and the
            // reader's current path, and keeps the original exception as its cause.
            throw new JsonSyntaxException(StringFormat.builderOf("Failed parsing '", strU0, "' as BigDecimal; at path ").append(reader.getPath(true)).toString(), e);
        }
    }

    @Override
    public final void write(JsonWriter2 writer, Object obj) throws IOException {
        writer.value((BigDecimal) obj);
    }
}
