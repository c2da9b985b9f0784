/*
 * Immutable holder pairing a job id with the Applier task for that job.
 */
package app.core;

public final class JobSpec {
    public final int jobId;
    public final Applier task;

    public JobSpec(Applier function, CastUiHelper basicHttpBurstLimiter2, int jobId) {
        this.jobId = jobId;
        this.task = function;
    }
}
