package app.core

import kotlinx.coroutines.Job

class TaskLauncher {

    suspend fun awaitJob(job: Job) {
        job.join()
    }

    suspend fun awaitStreamAndJob(job: Job?): Unit? {
        // Waits for any stream job first; returns null when job is null.
        AirPlayVideoStreamer.streamJob?.join()
        return job?.join()
    }
}
