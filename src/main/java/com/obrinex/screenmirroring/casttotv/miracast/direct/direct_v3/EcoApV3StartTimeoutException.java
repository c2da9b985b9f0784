/*
 * Unchecked exception for a start step that ran past its time limit; stage and elapsed
 * milliseconds go only into the message text.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3;

public final class EcoApV3StartTimeoutException extends IllegalStateException {
    public EcoApV3StartTimeoutException(String stage, long elapsedMs, Throwable cause) {
        super("start_timeout: stage=" + stage + " elapsed=" + elapsedMs + "ms", cause);
    }
}
