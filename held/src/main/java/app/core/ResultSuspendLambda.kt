/*
 * Suspend function that loads data from the repository and pairs it with a status code, using a
 * state load for mode 0 and a value load for any other mode.
 */
package app.core

import kotlin.coroutines.cancellation.CancellationException

class ResultSuspendLambda(
    private val repository: AppComponent,
    private val fallbackCode: Int,
    private val mode: Int
) : suspend (Boolean) -> Any {

    override suspend fun invoke(enabled: Boolean): Any {
        when (mode) {
            0 -> {
                val state: LoadResult = try {
                    repository.loadState(enabled)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine still cancels, rather than being
                    // reported as a LoadFailure.
                    throw e
                } catch (e: Throwable) {
                    // Without retries enabled the fixed fallback code is reported
                    val code = if (enabled) repository.counter().read() else fallbackCode
                    LoadFailure(code, e)
                }
                return StatePair(state, enabled)
            }
            else -> {
                val value = repository.loadValue()
                val code = if (enabled) repository.counter().read() else fallbackCode
                // A null value yields hash 0, giving ValueSnapshot(0, code, null).
                return ValueSnapshot(value?.hashCode() ?: 0, code, value)
            }
        }
    }
}
