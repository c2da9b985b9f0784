/*
 * Turns the current token into a new AtomicBoolean. Literal true and false tokens map directly;
 * any other token goes through parseBooleanValue, and a null from it yields null rather than an
 * instance. getNullValue builds a fresh false instance on each call, so callers never share one
 * mutable object.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicBooleanDeserializer extends ScalarDeserializerBase {
    public AtomicBooleanDeserializer(Class cls) {
        super(cls);
    }

    @Override
    public final int getValueKind() {
        return 8;
    }

    @Override
    public final Object getNullValue(ParseContext parseContext) {
        return new AtomicBoolean(false);
    }

    @Override
    public final Object deserialize(InputParser inputParser, ParseContext parseContext) {
        InputToken token = inputParser.currentToken();
        if (token == InputToken.VALUE_TRUE) {
            return new AtomicBoolean(true);
        }
        if (token == InputToken.VALUE_FALSE) {
            return new AtomicBoolean(false);
        }
        Boolean value = parseBooleanValue(inputParser, parseContext, AtomicBoolean.class);
        if (value == null) {
            return null;
        }
        return new AtomicBoolean(value.booleanValue());
    }
}
