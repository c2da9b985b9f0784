/*
 * Runs a one-time setup pass: it seeds a result holder from the sync manager's state, hands one
 * shared initializer to each pending callback, marks loading complete under the setup lock, and
 * returns the value with its hash.
 */
package app.core

class ObserveListCoroutine(
    val syncManager: AppComponent,
    val listHolder: CastingViews,
) : Applier {
    override suspend fun apply(): Any? {
        val setupJob = SetupJob()
        val loadComplete = MutableFlag()
        val result = ErrorHolder(0)
        result.value = syncManager.readState(true).value
        val initializer = DataStoreInitializer(setupJob, loadComplete, result, syncManager)
        listHolder.initializers?.forEach { it(initializer) }
        // Clearing the list means these callbacks run only once.
        listHolder.initializers = null
        setupJob.lock()
        try {
            loadComplete.value = true
        } finally {
            setupJob.unlock(null)
        }
        val value = result.value
        val hash = value?.hashCode() ?: 0
        return SuccessResult(hash, syncManager.coordinator.load(), value)
    }
}
