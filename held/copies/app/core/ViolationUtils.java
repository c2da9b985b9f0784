/*
 * Resolves the strict-mode policy for a fragment and handles violation logging. findPolicy walks
 * the parent chain and calls getManager on each added fragment, yet it returns DEFAULT_POLICY in
 * every case.
 */
package app.core;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.strictmode.Violation;

public abstract class ViolationUtils {
    public static final StrictModePolicy DEFAULT_POLICY;

    static {
        StrictModePolicy policy = StrictModePolicy.DEFAULT;
        DEFAULT_POLICY = policy;
    }

    public static StrictModePolicy findPolicy(Fragment fragment) {
        for ( ; fragment != null; fragment = fragment.parent) {
            if (fragment.isAdded()) {
                fragment.getManager();
            }
        }
        return DEFAULT_POLICY;
    }

    /**
     * violation.X is read only when FragmentLog.isLoggable(3) holds, so a null X throws only in
     * that case.
     */
    public static void logViolation(Violation violation) {
        if (FragmentLog.isLoggable(3)) {
            violation.X.getClass();
        }
    }
}
