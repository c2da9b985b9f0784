/*
 * A Gson TypeAdapter that reads and writes Locale in its underscore-joined string form, with JSON
 * null mapping to a null Locale in both directions.
 */
package app.core;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

public class LocaleTypeAdapter extends TypeAdapter {
    @Override
    public final Object b(JsonReader2 reader) {
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        // Splitting on underscores gives up to three parts; for example, en_US yields language en
        // and country US.
        StringTokenizer stringTokenizer = new StringTokenizer(reader.nextString(), "_");
        String language = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
        String country = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
        String variant = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
        // One token gives a language-only Locale, two add the country, three add the variant, and
        // tokens after the third are ignored.
        return (country == null && variant == null) ? new Locale(language) : variant == null ? new Locale(language, country) : new Locale(language, country, variant);
    }

    @Override
    public final void c(JsonWriter2 writer, Object obj) throws IOException {
        Locale locale = (Locale) obj;
        // toString yields the same underscore form the reader splits, so en_US round-trips.
        writer.value(locale == null ? null : locale.toString());
    }
}
