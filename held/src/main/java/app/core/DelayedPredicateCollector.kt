package app.core

// Skips values while the predicate holds, then forwards every value.
class DelayedPredicateCollector(
    private val flag: MutableFlag,
    private val downstream: CoroutineScope2,
    private val predicate: CodeRequestLambda
) : CoroutineScope2 {

    override suspend fun collect(value: Any?) {
        if (flag.value) {
            downstream.collect(value)
            return
        }
        if (predicate(value)) {
            return
        }
        // The first failing value sets the flag and is itself forwarded.
        flag.value = true

        downstream.collect(value)
    }
}
