/*
 * Bridges AtomicBoolean and the JSON reader and writer: read wraps a new AtomicBoolean around the
 * value the reader returns, and write passes the flag's current value to the writer.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link TypeAdapter} for {@link AtomicBoolean} values.
 */
public class AtomicBooleanAdapter extends TypeAdapter<AtomicBoolean>
{

    @Override
    public final AtomicBoolean read(JsonReader reader)
    {
        return new AtomicBoolean(reader.J());
    }

    @Override
    public final void write(JsonWriter writer, AtomicBoolean value) throws IOException
    {
       writer.s0(value.get());
    }
}
