/*
 * Groups seven formatting collaborators in one Serializable holder: serializer factory, codec,
 * type factory, date format, locale, clock and method accessor. Its final fields are set only by
 * the constructor.
 */
package app.core;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Serializing an instance works only when each non-null field value is itself Serializable.
 */
public final class FormatterConfig implements Serializable {
    /**
     * Looked up once at class load and shared through this static field.
     */
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    public final BaseSerializerFactory source;
    public final Codec codec;
    public final TypeFactory writer;
    public final DateFormat dateFormat;
    public final Locale locale;
    public final Clock clock;
    public final MethodAccessor options;

    public FormatterConfig(BaseSerializerFactory baseSerializerFactory, Codec codec, TypeFactory typeFactory, DateFormat dateFormat, Locale locale, Clock clock, MethodAccessor accessor) {
        this.source = baseSerializerFactory;
        this.codec = codec;
        this.writer = typeFactory;
        this.dateFormat = dateFormat;
        this.locale = locale;
        this.clock = clock;
        this.options = accessor;
    }
}
