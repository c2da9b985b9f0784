package app.core;

import kotlin.ResultKt;

/**
 * Checks on the raw results that suspend blocks receive in invokeSuspend.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    /** Throws the error carried by a raw failure result; any other value passes. */
    public static void check(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
