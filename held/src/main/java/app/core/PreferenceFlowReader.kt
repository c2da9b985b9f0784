/*
 * Collects the store's data flow into a ReferenceCollector on the cache, or returns its first
 * value.
 */
package app.core

import kotlinx.coroutines.flow.first

class PreferenceFlowReader(private val repository: PreferenceRepository) {
    suspend fun collect() {
        repository.store.getData().collect(ReferenceCollector(repository.cache))
    }
    suspend fun readFirst(): Any? = repository.store.getData().first()
}
