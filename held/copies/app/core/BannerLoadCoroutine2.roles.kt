// Roles moved out of app/core/BannerLoadCoroutine2.kt (out of every build): the whole file as it
// stood, kept here for kinds 0 (CredentialLoader.load), 1 (StepOwner.runStep) and 2 (a data store's
// preferences map). Nothing constructs them: ViewCrossBanner makes kind 3 only.
package app.core

import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * Dispatches on kind: 0 loads credentials, 1 runs a step, 2 reads stored preferences, any other
 * value updates a banner label.
 */
suspend fun bannerLoadCoroutine2(kind: Int, data: Any?): Any? {
    when (kind) {
        0 -> {
            val loader = data as CredentialLoader
            loader.load()
            return Unit
        }
        1 -> {
            val host = data as StepOwner
            host.runStep()
            return Unit
        }
        2 -> {
            val holder = data as DataStoreHolder
            val flow = holder.storage.dataStore.data
            val preferences = flow.firstOrNull()
            // A store that emits nothing yields an empty map rather than null.
            val values = preferences?.asMap() ?: emptyMap()
            return values
        }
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
