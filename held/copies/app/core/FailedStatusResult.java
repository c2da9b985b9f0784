/*
 * Answers every session query with false or null and keeps only the Status given to the
 * constructor, which getStatus returns.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public final class FailedStatusResult implements SessionInfo {

    @Override
    public final boolean isConnected() {
        return false;
    }

    @Override
    public final String getDeviceId() {
        return null;
    }

    @Override
    public final Resolution getState() {
        return null;
    }

    @Override
    public final String getSessionId() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    /**
     * The status is stored as given, with no null check.
     */
    public FailedStatusResult(Status status) {
        this.status = status;
    }

    public final Status status;
}
