/*
 * Unchecked exception raised when rebuilding a connection still fails after the given number of
 * attempts, keeping the last failure as cause.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3;

public final class EcoApV3ReconnectFailedException extends IllegalStateException {
    public EcoApV3ReconnectFailedException(int attempts, Throwable cause) {
        super("dựng lại kết nối thất bại sau " + attempts + " lần", cause);
    }
}
