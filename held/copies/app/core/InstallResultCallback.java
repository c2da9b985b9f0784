/*
 * Settles an install task from a result Bundle after the base class has handled it: an
 * "error.code" of 0 resolves the task with null, and any other code fails it with an
 * InstallException.
 */
package app.core;

import android.os.Bundle;

import com.google.android.play.core.install.InstallException;

public final class InstallResultCallback extends InstallTaskCallback {
    public InstallResultCallback(InstallService service, OutputFormat requestQueue, TaskCompletionHelper taskCompletionSource) {
        super(service, requestQueue, taskCompletionSource);
    }

    @Override
    public final void onResult(Bundle bundle) {
        super.onResult(bundle);
        // A missing key reads as -2, so a bundle without a code counts as a failure.
        int i = bundle.getInt("error.code", -2);
        TaskCompletionHelper taskCompletionSource = completionSource;
        if (i != 0) {
            taskCompletionSource.trySetException(new InstallException(bundle.getInt("error.code", -2)));
            return;
        }
        taskCompletionSource.trySetResult(null);
    }
}
