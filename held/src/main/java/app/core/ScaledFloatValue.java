/*
 * Derived option that scales the float held by another option.
 */
package app.core;

public final class ScaledFloatValue extends JsonOptions {
    public final JsonOptions source;

    public ScaledFloatValue(JsonOptions source) {
        super(14);
        this.source = source;
    }

    // Returns the source's float value multiplied by 2.55
    @Override
    public final Object resolve(ValueContext input) {
        // input is not read. A null source value gives null, and 40.0 gives 102.0.
        Float sourceVal = (Float) source.value;
        if (sourceVal == null) {
            return null;
        }
        return sourceVal * 2.55f;
    }

}
