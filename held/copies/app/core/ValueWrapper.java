/*
 * Holds one Descriptor, set once at construction, in a public field.
 */
package app.core;

public final class ValueWrapper implements EmptyMarker {

    public final Descriptor value;

    public ValueWrapper(Descriptor descriptor) {
        this.value = descriptor;
    }
}
