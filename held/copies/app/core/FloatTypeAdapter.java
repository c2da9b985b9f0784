/*
 * Gson type adapter that reads the next number as a double and narrows it to Float, and writes any
 * Number as a Float. Null passes through in both directions; on reading, token code 9 is taken as
 * null.
 */
package app.core;

import java.io.IOException;

import com.google.gson.TypeAdapter;

public class FloatTypeAdapter extends TypeAdapter {
    @Override
    public final Object b(JsonReader2 jsonReader2){
        if (jsonReader2.peekToken() == 9) {
            jsonReader2.skipNull();
            return null;
        }
        return Float.valueOf((float) jsonReader2.readDouble());
    }

    @Override
    public final void c(JsonWriter2 jsonWriter2, Object obj) throws IOException {
        Number number = (Number)obj;
        if (number == null) {
            jsonWriter2.writeNull();
            return;
        }
        // Other Number types are converted with floatValue. For example, Double 0.1 is written
        // with float precision.
        if (!(number instanceof Float)) {
            number = Float.valueOf(number.floatValue());
        }
        jsonWriter2.writeNumber(number);
    }
}
