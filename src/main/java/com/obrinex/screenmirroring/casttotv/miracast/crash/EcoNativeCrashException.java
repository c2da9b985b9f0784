package com.obrinex.screenmirroring.casttotv.miracast.crash;

/**
 * Recorded for a native crash of the earlier run (BackgroundTask kind 5); the message says which
 * signal it died of and how the report starts.
 */
public final class EcoNativeCrashException extends RuntimeException {
    public EcoNativeCrashException(String message) {
        super(message);
    }
}
