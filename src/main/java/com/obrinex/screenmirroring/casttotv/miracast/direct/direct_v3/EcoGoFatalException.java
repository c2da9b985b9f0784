/*
 * Runtime exception whose message must be non-null; the Kotlin check runs after super, so a null
 * still throws NullPointerException.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3;

import kotlin.jvm.internal.Intrinsics;

public final class EcoGoFatalException extends RuntimeException {
    public EcoGoFatalException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
