/*
 * WorkManager request builder that targets NotificationWorkerPaywallSpecial by default and builds
 * one-time requests. Building copies this builder's id, work spec and tags into a fresh
 * OneTimeWorkRequest builder, so settings made through the base builder carry over.
 */
package app.core;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import com.obrinex.screenmirroring.casttotv.miracast.utils.NotificationWorkerPaywallSpecial;

public final class NotificationWorkerSpec extends WorkRequest.Builder<NotificationWorkerSpec, OneTimeWorkRequest> {
    @Override
    public final NotificationWorkerSpec getThisObject$work_runtime_release() {
        // Returning this lets the base builder's fluent setters keep this type.
        return this;
    }

    public NotificationWorkerSpec() {
        super(NotificationWorkerPaywallSpecial.class);
    }

    @Override
    public final OneTimeWorkRequest buildInternal$work_runtime_release() {
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(getWorkerClass$work_runtime_release()).setId(getId$work_runtime_release());
        request.setWorkSpec$work_runtime_release(getWorkSpec$work_runtime_release());
        request.getTags$work_runtime_release().addAll(getTags$work_runtime_release());
        return new OneTimeWorkRequest(request);
    }

    public NotificationWorkerSpec(Class cls) {
        super(cls);
    }
}
