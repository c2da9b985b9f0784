/*
 * reportError only rejects a null message, and reset does nothing.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public class ErrorReporter {
    public void reportError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }

    public void reset() {
    }
}
