/*
 * Runtime exception with a required message; a null message passes super first, then the Kotlin
 * check throws NullPointerException.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3;

import kotlin.jvm.internal.Intrinsics;

public final class EcoGoPanicException extends RuntimeException {
    public EcoGoPanicException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
