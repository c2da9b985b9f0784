package app.core;

import java.io.IOException;

/**
 * Encodes a profiling trigger by writing its triggerId as an int under the field key trigger; one
 * shared INSTANCE serves every call.
 */
public final class TriggerEncoder implements ObjectEncoder {
    public static final TriggerEncoder INSTANCE = new TriggerEncoder();
    public static final FieldKey TRIGGER_KEY = FieldKey.of("trigger");

    @Override // app.core.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        TypedWriter typedWriter = (TypedWriter) obj2;
        // Any obj that is not a ProfilingTrigger throws ClassCastException here.
        int i = ((ProfilingTrigger) ((TriggerBase) obj)).triggerId;
        typedWriter.writeInt(TRIGGER_KEY, i);
    }
}
