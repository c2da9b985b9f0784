/*
 * Jackson serializer for LocalTime that writes either a numeric array or a formatted string,
 * choosing by whether the provider has timestamps enabled. The plain and typed paths share
 * writeTime for the array form and fall back to ISO_LOCAL_TIME when no formatter is set.
 * withFeatures and withFormat return configured copies built through the copying constructor.
 */
package app.core;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import com.fasterxml.jackson.core.JsonToken;

public final class LocalTimeSerializer extends DateSerializerBase {
    public static final LocalTimeSerializer INSTANCE = new LocalTimeSerializer(LocalTime.class, 0);

    public LocalTimeSerializer(Class cls, int i) {
        super(cls, i);
    }

    public LocalTimeSerializer(DateSerializerBase dateSerializerBase, Boolean bool, Boolean bool2, DateTimeFormatter dateTimeFormatter, JsonFormat.Shape shape) {
        super(dateSerializerBase, bool, bool2, dateTimeFormatter, shape);
    }

    @Override
    public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        LocalTime localTime = (LocalTime) obj;
        if (writesTimestamps(serializerProvider)) {
            jsonGenerator.writeStartArray();
            // The array brackets are written here, so writeTime only emits the numbers.
            writeTime(localTime, jsonGenerator, serializerProvider);
            jsonGenerator.writeEndArray();
            return;
        }
        DateTimeFormatter dateTimeFormatter = this.formatter;
        if (dateTimeFormatter == null) {
            dateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME;
        }
        jsonGenerator.writeString(localTime.format(dateTimeFormatter));
    }

    @Override
    public final void serializeWithType(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, TypeSerializer typeSerializer) {
        LocalTime localTime = (LocalTime) obj;
        WritableTypeId typeId = typeSerializer.writeTypePrefix(jsonGenerator, typeSerializer.typeId(getJsonType(serializerProvider), localTime));
        // When the type prefix reports an array shape, it has already opened the array and
        // writeTypeSuffix closes it, so only the numbers are written between them.
        if (typeId != null && (JsonToken) typeId.valueShape == JsonToken.START_ARRAY) {
            writeTime(localTime, jsonGenerator, serializerProvider);
        } else {
            DateTimeFormatter dateTimeFormatter = this.formatter;
            if (dateTimeFormatter == null) {
                dateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME;
            }
            jsonGenerator.writeString(localTime.format(dateTimeFormatter));
        }
        typeSerializer.writeTypeSuffix(jsonGenerator, typeId);
    }

    @Override
    public final JsonToken getJsonType(SerializerProvider serializerProvider) {
        // This shape also drives the typed path's prefix, so both paths agree on array versus
        // string.
        return writesTimestamps(serializerProvider) ? JsonToken.START_ARRAY : JsonToken.VALUE_STRING;
    }

    @Override
    public final DateSerializerBase withFeatures(Boolean bool, Boolean bool2) {
        // Keeps this serializer's useTimestamp and formatter, takes only the second flag, and
        // clears the shape.
        return new LocalTimeSerializer(this, this.useTimestamp, bool2, this.formatter, null);
    }

    @Override
    public final DateSerializerBase withFormat(Boolean bool, DateTimeFormatter dateTimeFormatter, JsonFormat.Shape shape) {
        return new LocalTimeSerializer(this, bool, null, dateTimeFormatter, null);
    }

    public final void writeTime(LocalTime localTime, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        jsonGenerator.writeNumber(localTime.getHour());
        jsonGenerator.writeNumber(localTime.getMinute());
        int second = localTime.getSecond();
        int nano = localTime.getNano();
        // Seconds are omitted only when both seconds and nanos are zero. So 10:15:00 gives 10, 15,
        // while 10:15:00.25 still writes a zero second: 10, 15, 0, then the fraction.
        if (second > 0 || nano > 0) {
            jsonGenerator.writeNumber(second);
            if (nano > 0) {
                // The fraction is raw nanoseconds or milliseconds depending on the provider
                // setting, so 10:15:30.5 gives 500000000 or 500.
                if (writesNanoseconds(serializerProvider)) {
                    jsonGenerator.writeNumber(nano);
                } else {
                    jsonGenerator.writeNumber(localTime.get(ChronoField.MILLI_OF_SECOND));
                }
            }
        }
    }
}
