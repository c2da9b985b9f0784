/*
 * A named feature flag with details that reports itself unavailable. The one-argument constructor
 * uses the fixed name IMPLEMENTATION_ONLY_FEATURE and sets kind 1, and the other sets kind 0.
 */
package app.core;

public class ImplementationOnlyException extends FeatureFlag2 {
    public final int kind;

    public ImplementationOnlyException(String details) {
        super("IMPLEMENTATION_ONLY_FEATURE", details);
        this.kind = 1;
    }

    public ImplementationOnlyException(String name, String details) {
        super(name, details);
        this.kind = 0;
    }

    @Override
    public final boolean isAvailable() {
        // Both branches return false, so kind never changes the result.
        if (this.kind != 0) {
            return false;
        }
        return false;
    }
}
