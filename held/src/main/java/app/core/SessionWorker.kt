/*
 * Forwards each run call to the wrapped block's apply method.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class SessionWorker(private val block: BannerLoadCoroutine) {

    suspend fun run(scope: CoroutineScope) {
        block.apply()
    }

}
