/*
 * Provides the shared logic of Jackson java.time serializers: each instance holds optional
 * overrides for timestamp output, nanosecond output, formatter and shape. Contextualization in a()
 * reads the property's format settings, turns the shape into a timestamp choice, builds a
 * formatter when a pattern is given, and then reuses this instance or asks the subclass for a copy
 * through withFormat and withFeatures. At write time writesTimestamps and writesNanoseconds settle
 * each choice in the same order: explicit override, then shape, then the provider's serialization
 * features.
 */
package app.core;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.JsonSerializer;
import app.core.nz0;
import com.fasterxml.jackson.databind.BeanProperty;
import app.core.qz6;
import app.core.u46;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public abstract class DateSerializerBase extends qz6 implements nz0 {
    public final Boolean writeTimestamps;
    public final Boolean writeNanos;
    public final DateTimeFormatter formatter;
    public final JsonFormat.Shape shape;

    /**
     * All four overrides start null, so at first every output decision falls through to the
     * provider's features.
     */
    public DateSerializerBase(Class handledType, int variant) {
        super(0, 1, handledType);
        this.writeTimestamps = null;
        this.writeNanos = null;
        this.shape = null;
        this.formatter = null;
    }

    @Override
    public JsonSerializer a(SerializerProvider serializerProvider, BeanProperty beanProperty) {
        Boolean bool;
        JsonFormat.Value findFormatOverrides = FormatResolver.findFormatOverrides(serializerProvider, beanProperty, X);
        // With no format override for this property the serializer is reused unchanged.
        if (findFormatOverrides == null) {
            return this;
        }
        JsonFormat.Shape shape3 = findFormatOverrides.getShape();
        // ARRAY or any numeric shape forces timestamps, STRING forces text, and any other shape
        // leaves the choice open as null.
        if (shape3 == JsonFormat.Shape.ARRAY || shape3.isNumeric()) {
            bool = Boolean.TRUE;
        } else if (shape3 == JsonFormat.Shape.STRING) {
            bool = Boolean.FALSE;
        } else {
            bool = null;
        }
        DateTimeFormatter dateTimeFormatter2 = this.formatter;
        DateTimeFormatter dateTimeFormatter3 = dateTimeFormatter2;
        // Only an explicit pattern replaces the formatter. Otherwise the current one is kept, and
        // it may be null.
        if (findFormatOverrides.hasPattern()) {
            dateTimeFormatter3 = createFormatter(serializerProvider, findFormatOverrides);
        }
        DateSerializerBase serializer;
        // Compares by reference: if the shape, the timestamp choice and the formatter object all
        // match, no copy is made. For example, a STRING override with no pattern on an instance
        // already holding FALSE and STRING returns this.
        if (shape3 == this.shape && bool == this.writeTimestamps && dateTimeFormatter3 == dateTimeFormatter2) {
            serializer = this;
        } else {
            serializer = withFormat(bool, dateTimeFormatter3, shape3);
        }
        Boolean zoneIdFeature = findFormatOverrides.getFeature(JsonFormat.Feature.WRITE_DATES_WITH_ZONE_ID);
        Boolean nanosFeature = findFormatOverrides.getFeature(JsonFormat.Feature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS);
        // Features are applied only when at least one is set. The base withFeatures returns this,
        // so they take effect only in subclasses that override it.
        if (zoneIdFeature == null && nanosFeature == null) {
            return serializer;
        }
        return serializer.withFeatures(zoneIdFeature, nanosFeature);
    }

    public DateTimeFormatter createFormatter(SerializerProvider serializerProvider, JsonFormat.Value value) {
        DateTimeFormatter dateTimeFormatter;
        // The annotation's locale wins. Otherwise the locale reached through the provider's
        // configuration is used, and a null locale falls back to the pattern-only factory.
        Locale locale = value.hasLocale() ? value.getLocale() : serializerProvider.X.Y.c0;
        String pattern = value.getPattern();
        if (locale == null) {
            dateTimeFormatter = DateTimeFormatter.ofPattern(pattern);
        } else {
            dateTimeFormatter = DateTimeFormatter.ofPattern(pattern, locale);
        }
        // A time zone from the annotation is fixed onto the formatter as a ZoneId.
        if (value.hasTimeZone()) {
            return dateTimeFormatter.withZone(value.getTimeZone().toZoneId());
        }
        return dateTimeFormatter;
    }

    /**
     * writesTimestamps consults this, so a subclass can make timestamp output depend on a
     * different serialization feature.
     */
    public u46 writesTimestampsFeature() {
        return u46.WRITE_DATES_AS_TIMESTAMPS;
    }

    /**
     * Copy constructor: the handled type is taken from src and the four overrides from the
     * arguments.
     */
    public DateSerializerBase(DateSerializerBase src, Boolean useTimestamp, Boolean useNanoseconds, DateTimeFormatter dtf, JsonFormat.Shape shape2) {
        super(0, 1, src.X);
        this.writeTimestamps = useTimestamp;
        this.writeNanos = useNanoseconds;
        this.formatter = dtf;
        this.shape = shape2;
    }

    /**
     * Order of precedence: an explicit writeNanos value, then NUMBER_INT (false) or NUMBER_FLOAT
     * (true), then the provider's nanosecond feature. A null provider gives false.
     */
    public final boolean writesNanoseconds(SerializerProvider serializerProvider) {
        boolean z;
        Boolean bool = this.writeNanos;
        if (bool != null) {
            return bool.booleanValue();
        }
        JsonFormat.Shape shape2 = this.shape;
        if (shape2 != null) {
            z = false;
            if (shape2 == JsonFormat.Shape.NUMBER_INT) {
                return false;
            }
            if (shape2 == JsonFormat.Shape.NUMBER_FLOAT) {
                return true;
            }
        } else {
            z = false;
        }
        if (serializerProvider == null || !serializerProvider.X.t(u46.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS)) {
            return z;
        }
        return true;
    }

    /**
     * Order of precedence: an explicit writeTimestamps value, then STRING (false) or NUMBER_INT
     * (true), then the provider feature, which counts only when no formatter is set. For example,
     * with a formatter, no override and no shape, the result is false even if the feature is on.
     */
    public final boolean writesTimestamps(SerializerProvider serializerProvider) {
        boolean z;
        Boolean bool = this.writeTimestamps;
        if (bool != null) {
            return bool.booleanValue();
        }
        JsonFormat.Shape shape2 = this.shape;
        if (shape2 != null) {
            z = false;
            if (shape2 == JsonFormat.Shape.STRING) {
                return false;
            }
            if (shape2 == JsonFormat.Shape.NUMBER_INT) {
                return true;
            }
        } else {
            z = false;
        }
        if (this.formatter == null && serializerProvider != null && serializerProvider.X.t(writesTimestampsFeature())) {
            z = true;
        }
        return z;
    }

    /**
     * The base ignores both feature overrides and returns itself.
     */
    public DateSerializerBase withFeatures(Boolean writeZoneId, Boolean writeAsNanosOverride) {
        return this;
    }

    /**
     * Called from a() when any of shape, timestamp choice or formatter differs from this instance.
     */
    public abstract DateSerializerBase withFormat(Boolean timestamps, DateTimeFormatter dateFormat, JsonFormat.Shape shape2);
}
