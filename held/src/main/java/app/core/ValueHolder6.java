/*
 * Wraps a single long copied from a SeekState and compares instances by that value alone.
 */
package app.core;

public class ValueHolder6 {
    public final long value;

    static {
        // Loading the class builds and discards one instance, then runs ArgValidator.check for 0
        // through 7. If a check throws, class initialization fails.
        SeekState seekState = new SeekState();
        new ValueHolder6(seekState);
        ArgValidator.check(0);
        ArgValidator.check(1);
        ArgValidator.check(2);
        ArgValidator.check(3);
        ArgValidator.check(4);
        ArgValidator.check(5);
        ArgValidator.check(6);
        ArgValidator.check(7);
    }

    public ValueHolder6(SeekState seekState) {
        String str = ArgValidator.text;
        long j = seekState.value;
        this.value = j;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ValueHolder6) {
            ValueHolder6 parcel = (ValueHolder6) obj;
            if (this.value == parcel.value) {
                return true;
            }
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        long j = this.value;
        // The hash folds the high and low halves of the long into an int and multiplies by a
        // constant, so equal values give equal hashes.
        return ((int) (j ^ (j >>> 32))) * 923521;
    }
}
