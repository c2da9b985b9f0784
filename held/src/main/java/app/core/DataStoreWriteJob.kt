package app.core

import androidx.datastore.core.CorruptionException

// Reads the stored value and its version; on corruption, writes the last read value back
// and keeps the version that the write returns.
internal suspend fun DataStoreWriteJob(
    dataStoreWrite: ErrorHolder,
    configPreference: MdManager,
    dataStore: ErrorHolder2
) {
    try {
        // If readData throws, dataStoreWrite keeps its earlier value, and that value is written
        // back below.
        dataStoreWrite.value = configPreference.readData()
        dataStore.value = configPreference.getCounter().getVersion()
    } catch (e: CorruptionException) {
        dataStore.value = configPreference.writeData(dataStoreWrite.value, true)
    }
}
