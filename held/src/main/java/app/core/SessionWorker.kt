package app.core

class SessionWorker(private val block: BannerLoadCoroutine) {

    suspend fun run(scope: CoroutineScope2) {
        // scope is not passed on; block.apply() runs in the caller's coroutine.
        block.apply()
    }

}
