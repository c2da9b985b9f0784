package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched by PaywallSaleDialog.onDestroyView (lifecycle scope, main thread): once the sheet's view
 * is torn down, the dialog lets go of the inflated paywall layout's binding, so nothing keeps the
 * old views and later billing callbacks see no layout to update.
 */
class CleanupCoroutine(
    private val dialog: PaywallSaleDialog,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.paywallBinding = null
    }
}
