package app.core

import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dispatches on kind: any value updates a banner label (kinds 0-2, loading credentials, running a
 * step and reading stored preferences, moved to held/copies/app/core/BannerLoadCoroutine2.roles.kt).
 */
suspend fun bannerLoadCoroutine2(kind: Int, data: Any?): Any? {
    when (kind) {
        // Kinds 0-2 moved to held/copies/app/core/BannerLoadCoroutine2.roles.kt: nothing constructs them.
        else -> {
            val banner = data as ViewCrossBanner

            // The Boolean is computed on Default; the label is set back on the caller's context.
            val loaded = withContext(Dispatchers.Default) { ViewCrossBanner.isRemoteAppInstalled(banner) }
            banner.setButtonLabel(loaded)
            return Unit
        }
    }
}

/**
 * The coroutine body started by ViewCrossBanner (kind 3 updates its button label); [kind] picks the
 * branch of bannerLoadCoroutine2.
 */
class BannerLoadCoroutine2(
    private val data: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = bannerLoadCoroutine2(kind, data)
}
