/*
 * Runs a suspend transform over the held value under a lock while initialization is still open. It
 * rejects any call made after the completion flag is set, and writes and stores the result only
 * when it differs from the current value.
 */
package app.core

class DataStoreInitializer(
    val store: UpdateLock,
    val initState: BooleanHolder,
    val dataHolder: ObjectHolder,
    val writer: DataWriter
) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        val lock = store
        val complete = initState
        val current = dataHolder
        val dataWriter = writer
        lock.lock()
        try {
            if (complete.value) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val newData = transform(current.value)
            // Only write when the transform produced a different value
            if (newData != current.value) {
                dataWriter.writeData(newData, false)
                current.value = newData
            }
            // Read back after the write, so this is the transform result when it changed and the
            // unchanged old value otherwise.
            return current.value
        } finally {
            lock.unlock(null)
        }
    }
}
