package app.core;

public class TypedPair2 {
    public final ValueType firstType;
    public final Object firstValue;
    public final ValueType secondType;
    public final Object secondValue;

    public TypedPair2(ValueType firstType, Object firstValue, ValueType secondType, Object secondValue) {
        this.firstType = firstType;
        this.firstValue = firstValue;
        this.secondType = secondType;
        this.secondValue = secondValue;
    }
}
