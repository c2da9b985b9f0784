/*
 * Value type with no state: every EmptyValue equals every other one, all share hash code 0, and
 * sharedInstance serves as the common instance.
 */
package app.core;

public final class EmptyValue {
    public static final EmptyValue sharedInstance = new EmptyValue();

    static {
        String deviceInfo = DeviceInfo.description;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof EmptyValue;
    }

    public final int hashCode() {
        return 0;
    }
}
