/*
 * Serializes java.time.Month values for Jackson. When the provider's check for
 * WRITE_ENUMS_USING_INDEX passes, the month number is passed to gen's s0. Otherwise the whole call
 * is forwarded unchanged to the wrapped delegate serializer.
 */
package app.core;

import com.fasterxml.jackson.databind.SerializerProvider;
import app.core.en;
import com.fasterxml.jackson.databind.JsonSerializer;
import app.core.u46;

import java.time.Month;

public final class MonthSerializer extends JsonSerializer {
    public final JsonSerializer delegate;

    @Override
    public final void f(Object value, en gen, SerializerProvider provider) {

        // The cast assumes every value is a Month; any other type throws ClassCastException here.
        Month monthValue = (Month) value;
        // Months are written 1-based when enums are serialized by index.
        if (provider.X.t(u46.WRITE_ENUMS_USING_INDEX)) {
            // Example: Month.MARCH has ordinal 2, so s0 receives 3.
            gen.s0(monthValue.ordinal() + 1);
        } else {
            this.delegate.f(monthValue, gen, provider);
        }

    }

    public MonthSerializer(JsonSerializer delegate) {
        super(0);
        this.delegate = delegate;
    }

}
