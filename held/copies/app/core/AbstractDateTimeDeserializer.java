/*
 * Base for date/time deserializers that carries a DateTimeFormatter and an optional JsonFormat
 * shape, and rebuilds itself per property from format settings. createContextual looks up the
 * format for the property and, when one exists, hands it to createWithFormat. That method applies
 * leniency first, then a formatter built from a pattern, then a shape, each through the subclass's
 * with-methods. Because formatter and shape are final, every change produces another deserializer
 * instead of altering the one shared by other properties.
 */
package app.core;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.ResolverStyle;
import java.util.Locale;

public abstract class AbstractDateTimeDeserializer extends TemporalDeserializerBase implements ContextualFactory {
    /**
     * Formatter used to parse text values; a pattern override replaces it through withFormatter
     * rather than changing it.
     */
    public final DateTimeFormatter formatter;

    /**
     * Shape to use, if different from the default.
     */
    public final JsonFormat.Shape shape;

    /**
     * Shape starts null, meaning no override, so createWithFormat treats any non-null shape in a
     * format as a change.
     */
    public AbstractDateTimeDeserializer(Class supportedType, DateTimeFormatter f) {
        super(supportedType);
        formatter = f;
        shape = null;
    }

    public AbstractDateTimeDeserializer(Class supportedType, DateTimeFormatter f, Boolean leniency) {
        super(supportedType, leniency);
        formatter = f;
        shape = null;
    }

    /**
     * Keeps the base formatter and shape so that only leniency differs.
     */
    public AbstractDateTimeDeserializer(AbstractDateTimeDeserializer base, Boolean leniency) {
        super(base, leniency);
        formatter = base.formatter;
        shape = base.shape;
    }

    public AbstractDateTimeDeserializer(AbstractDateTimeDeserializer base, Boolean leniency,
                                        DateTimeFormatter dtf, JsonFormat.Shape shape) {
        super(base, leniency);
        formatter = dtf;
        this.shape = shape;
    }

    /**
     * Keeps the base shape while swapping in a new formatter.
     */
    public AbstractDateTimeDeserializer(FormattedDateDeserializer base, DateTimeFormatter dtf) {
        super(base);
        formatter = dtf;
        shape = base.shape;
    }

    public AbstractDateTimeDeserializer(FormattedDateDeserializer base, JsonFormat.Shape shape) {
        super(base);
        formatter = base.formatter;
        this.shape = shape;
    }

    @Override
    public final ValueReader createContextual(DecodeContext ctxt, PropertyInfo property) {
        // A null format means the property has no format settings, so this same instance is
        // reused.
        JsonFormat.Value format = BaseDeserializer.lookupFormat(ctxt, property, valueClass);
        if (format == null) {
            return this;
        }
        return createWithFormat(ctxt, property, format);
    }

    public final void reportRawTimestampNotAllowed(TokenReader p, DecodeContext ctxt) {
        // The message carries the raw long and the target class name, e.g. "raw timestamp
        // (1700000000) not allowed for `java.time.LocalDate`".
        ctxt.reportBadInput("raw timestamp (%d) not allowed for `%s`: need additional information such as an offset or time-zone (see class Javadocs)",
                p.getLongValue(), valueClass.getName()
        );
        throw null;
    }

    public AbstractDateTimeDeserializer createWithFormat(DecodeContext ctxt, PropertyInfo property,
                                                         JsonFormat.Value format) {
        final DecoderConfig config = ctxt.config;
        AbstractDateTimeDeserializer deser = this;
        // First: leniency
        if (format.hasLenient()) {
            Boolean lenient = format.getLenient();
            if (lenient != null) {
                deser = deser.withLeniency(lenient);
            }
        }
        // Then: do we have pattern override?
        if (format.hasPattern()) {
            final String pattern = format.getPattern();
            // A locale from the format wins over the configured default; if both are null the
            // formatter is built without an explicit locale.
            final Locale loc = format.hasLocale() ? format.getLocale() : config.settings.locale;
            DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
            Boolean caseInsensitive = format.getFeature(JsonFormat.Feature.ACCEPT_CASE_INSENSITIVE_VALUES);
            // A feature value on the format overrides the global decoder feature; e.g. unset on
            // the format and enabled globally gives case-insensitive parsing. It goes on the
            // builder before appendPattern because builder parse settings apply to the parts
            // appended after them.
            if ((caseInsensitive == null) ? config.isEnabled(DecoderFeature.ACCEPT_CASE_INSENSITIVE_VALUES) : caseInsensitive) {
                builder = builder.parseCaseInsensitive();
            }
            builder = builder.appendPattern(pattern);
            DateTimeFormatter df = (loc == null) ? builder.toFormatter() : builder.toFormatter(loc);
            // Non-lenient deserializers use STRICT resolution, so an impossible date such as
            // February 30 fails instead of being adjusted.
            if (!deser.lenient) {
                df = df.withResolverStyle(ResolverStyle.STRICT);
            }
            if (format.hasTimeZone()) {
                // Attaching a zone lets values that lack their own offset be resolved in that
                // zone.
                df = df.withZone(format.getTimeZone().toZoneId());
            }
            deser = deser.withFormatter(df);
        }
        final JsonFormat.Shape shape = format.getShape();
        // Compared with this instance's shape, not deser's. The base withShape returns the
        // receiver unchanged, so a shape only takes effect in subclasses that override it.
        if ((shape != null) && (shape != this.shape)) {
            deser = deser.withShape(shape);
        }
        return deser;
    }

    public abstract AbstractDateTimeDeserializer withFormatter(DateTimeFormatter df);
    public abstract AbstractDateTimeDeserializer withLeniency(Boolean leniency);

    public AbstractDateTimeDeserializer withShape(JsonFormat.Shape shape)  {
        return this;
    }
}
