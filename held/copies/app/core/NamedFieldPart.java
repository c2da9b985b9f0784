/*
 * Adds a named field to a request using the value's string form, doing nothing when the value or
 * its string is null.
 */
package app.core;

import java.util.Objects;

public final class NamedFieldPart extends Preconditions2 {
    public final String fieldName;
    public final AdLoader2 converter;

    public NamedFieldPart(String fieldName) {
        super();
        AdLoader2 converter = AdLoader2.DEFAULT;
        // A null name fails at construction with "name == null".
        Objects.requireNonNull(fieldName, "name == null");
        this.fieldName = fieldName;
        this.converter = converter;
    }

    @Override
    public final void apply(RequestParams requestBuilder, Object value) {
        if (value == null) {
            return;
        }
        String valueString = value.toString();
        if (valueString == null) {
            return;
        }
        requestBuilder.add(this.fieldName, valueString);
    }
}
