package app.core;

/**
 * Helpers for enum values that the code carries as int codes: code 1 is the first constant, 2 the
 * second and so on, and 0 stands for null.
 */
public final class ArgCode {
    private ArgCode() {
    }

    /** The 0-based position of the constant with this code; a null (0) code throws. */
    public static int indexOf(int code) {
        if (code == 0) {
            throw new NullPointerException();
        }
        return code - 1;
    }

    /** The codes of an enum with count constants, in declaration order: 1, 2, ..., count. */
    public static int[] candidateModes(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
