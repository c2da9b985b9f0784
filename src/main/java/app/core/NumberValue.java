/*
 * Declares an abstract number with formatting, a zero test and ordering. Equality is defined once
 * here through compareValue, and subclasses supply a hashCode that has to agree with it.
 */
package app.core;

import java.io.Serializable;

public abstract class NumberValue implements Comparable, Serializable {
    public abstract void appendFormatted(StringBuilder in);
    public abstract void appendString(StringBuilder in);
    public abstract int compareValue(NumberValue nv);
    @Override 
    public abstract int hashCode();
    public abstract boolean isZero();
    @Override 
    public final boolean equals(Object o) {
        if (o instanceof NumberValue) {
            NumberValue o2 = (NumberValue) o;
            try {
                // A ClassCastException from compareValue counts as not equal, so comparing
                // incompatible subclasses gives false rather than an exception.
                int ret = this.compareValue(o2);
                return ret == 0;
            } catch (ClassCastException ex) {
                return false;
            }
        }
        return false;
    }
}
