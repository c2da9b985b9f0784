/*
 * Unchecked exception holding only a message, with no cause, for an unsupported condition.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3;

public final class EcoApV3UnsupportedException extends IllegalStateException {
    public EcoApV3UnsupportedException(String message) {
        super(message);
    }
}
