package app.core

import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a freshly built router list on the device-scan screen (run on the main thread): mode 0
 * a list with TVs, mode 1 an empty one.
 */
class RouterListPublisher(
    private val fragment: DeviceScanFragment,
    private val items: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val completion: Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isAlive()) return
        val routers = if (mode == 0) items.element as List<ItemRouter> else emptyList()
        fragment.updateRouters(routers)
    }
}
