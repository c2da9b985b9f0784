/*
 * Base for a request run against an ApiClientHandle. It keeps a requestCode, and subclasses supply
 * the features, the status code, the execution step and the success, error and status callbacks.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ServiceCallback {
    public final int requestCode;

    public ServiceCallback(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract int getStatusCode(ApiClientHandle client);

    public abstract RegisterOperation[] getFeatures(ApiClientHandle client);

    public abstract void execute(ApiClientHandle client) throws DeadObjectException;

    public abstract void onFinished(CallTracker result, boolean success);

    public abstract boolean isConnected(ApiClientHandle client);

    public abstract void onError(Exception exception);

    public abstract void onStatus(Status status);

    public static Status toStatus(RemoteException exception) {
        String reason =
                exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage();
        // Example: a DeadObjectException with no message yields status code 19 and the reason
        // "DeadObjectException: null".
        return new Status(19, reason, null, null);
    }
}
