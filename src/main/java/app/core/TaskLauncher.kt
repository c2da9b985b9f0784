package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Used as a coroutine body: kind 3 waits for the job (null when there is none), any other kind
// waits for the stream job first.
class TaskLauncher(
    private val job: Job? = null,
    completion: Continuation<*>? = null,
    private val kind: Int = 0
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? = when (kind) {
        3 -> job?.join()
        else -> awaitStreamAndJob(job)
    }

    suspend fun awaitJob(job: Job) {
        job.join()
    }

    suspend fun awaitStreamAndJob(job: Job?): Unit? {
        // Waits for any stream job first; returns null when job is null.
        AirPlayVideoStreamer.streamJob?.join()
        return job?.join()
    }
}
