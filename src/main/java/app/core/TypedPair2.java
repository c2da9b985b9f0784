/*
 * Holds two values, each tagged with a protobuf wire FieldType. The references are final, but the
 * objects are stored as given, not copied.
 */
package app.core;

import com.google.protobuf.WireFormat.FieldType;

public class TypedPair2 {
    public final FieldType firstType;
    public final Object firstValue;
    public final FieldType secondType;
    public final Object secondValue;

    public TypedPair2(FieldType firstType, Object firstValue, FieldType secondType, Object secondValue) {
        this.firstType = firstType;
        this.firstValue = firstValue;
        this.secondType = secondType;
        this.secondValue = secondValue;
    }
}
