/*
 * Jackson serializer whose kind selects the value type. Kind 0, which INSTANCE uses, writes a
 * ZonedDateTime in a form picked from the provider's settings. Any other kind writes a Duration as
 * whole seconds followed by "s".
 */
package app.core;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;

public final class TimeSerializer extends BaseEncoder {
    public static final TimeSerializer INSTANCE = new TimeSerializer(0);
    public final int kind;

    public TimeSerializer(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider provider) {
        switch (this.kind) {
            case 0:
                ZonedDateTime time = (ZonedDateTime) value;
                WriteFeature mode = WriteFeature.WRITE_DATES_WITH_ZONE_ID;
                SerializationSettings settings = provider.X;
                // Zone-id text takes precedence. Next, when date-key timestamps are off, ISO
                // offset text is written. Otherwise nanosecond mode gives decimal seconds, and the
                // fallback is epoch milliseconds.
                if (settings.isEnabled(mode)) {
                    gen.c0(DateTimeFormatter.ISO_ZONED_DATE_TIME.format(time));
                    return;
                }
                if (!settings.isEnabled(WriteFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS)) {
                    gen.c0(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time));
                    return;
                } else if (settings.isEnabled(WriteFeature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS)) {
                    long epochSecond = time.toEpochSecond();
                    // Both timestamp forms are built as strings before being passed to gen.c0.
                    gen.c0(TimestampMath.toDecimalSeconds(time.getNano(), epochSecond).toString());
                    return;
                } else {
                    long epochMillis = time.toInstant().toEpochMilli();
                    gen.c0(String.valueOf(epochMillis));
                    return;
                }
            default:
                Duration duration = (Duration) value;
                if (duration == null) {
                    gen.e0();
                    return;
                } else {
                    // getSeconds floors and drops the nanosecond part, so 90.5 seconds gives "90s"
                    // and minus half a second gives "-1s".
                    long seconds = duration.getSeconds();
                    gen.M0(seconds + "s");
                    return;
                }
        }
    }
}
