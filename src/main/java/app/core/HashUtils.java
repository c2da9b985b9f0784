package app.core;

/**
 * Hash folding step of the value classes' hashCode (fields folded in declaration order).
 */
public abstract class HashUtils {

    /** Folds an int field into the running hash: (value + result) * prime. Overflow wraps silently. */
    public static int mixInt(int value, int result, int prime) {
        return (Integer.hashCode(value) + result) * prime;
    }
}
