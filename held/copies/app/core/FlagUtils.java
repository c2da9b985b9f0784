/*
 * combineFlags ORs each flag's value into one mask; hasFlags is true only when flags holds every
 * bit of that mask, e.g. 7 against mask 6.
 */
package app.core;

public class FlagUtils {
    public static boolean hasFlags(int flags, Flag flag) {
        int combineFlags = combineFlags(flag);
        return (flags & combineFlags) == combineFlags;
    }

    public static int combineFlags(Flag... flagList) {
        int combined = 0;
        for (Flag flag : flagList) {
            combined |= flag.getValue();
        }
        return combined;
    }
}
