package app.core

class PrefSyncCollector(
    private val sources: List<PrefSource<Any?>>,
    private val results: ArrayList<PendingWrite>,
) {
    // Threads the value through every source; sources that ask to write queue a pending write and resolve a new value.
    suspend fun collect(initial: Any?): Any? {
        var current = initial
        for (source in sources) {
            val shouldWrite = source.shouldWrite(current)
            // Resolve receives the value this source was checked against.
            val snapshot = current
            if (shouldWrite) {
                results.add(PendingWrite(source, null, 0))
                current = source.skipper.resolve(PreferenceSnapshot(source.prefs.value, source.key), snapshot)
            } else {
                current = snapshot
            }
        }
        return current
    }
}
