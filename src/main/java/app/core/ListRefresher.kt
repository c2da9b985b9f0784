package app.core

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Launched by LibraryAdapter (type 4) as the coroutine body that refreshes the media rows.
class ListRefresher(
    private val rv: RecyclerView?,
    private val adapter: LibraryAdapter?,
    private val newItems: ArrayList<Any>?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = refreshList(rv!!, adapter!!, newItems!!)

    // refresh() (PIN command sent, then PaywallPinCoroutine on the main thread) moved to held/copies/app/core/ListRefresher.roles.kt: nothing calls it (ActionQueue exists nowhere)

    suspend fun refreshList(rv: RecyclerView, adapter: LibraryAdapter, newItems: ArrayList<Any>) {
        // The rows of the media list live in the base adapter's list (LibraryAdapter.items holds the activity).
        @Suppress("UNCHECKED_CAST")
        val rows = (adapter as BaseRecyclerAdapter<Any?, *>).items
        try {
            val lm = rv.layoutManager
            // Layout state is saved before the swap so the scroll position survives the diff.
            val state = lm?.onSaveInstanceState()
            // Both lists are copied so the background diff works on snapshots the adapter cannot
            // change.
            val oldItems = ArrayList(rows)
            val finalNewItems = ArrayList(newItems)
            // The diff runs on Dispatchers.Default, off the main thread.
            val diffResult = (withContext(Dispatchers.Default, CoroutineTask2(oldItems, finalNewItems, null, 16) as suspend CoroutineScope.() -> Any?) as DiffUtil.DiffResult)
            // Items are replaced before the diff is applied, so notifications see the new
            // contents.
            rows.clear()
            rows.addAll(finalNewItems)
            diffResult.dispatchUpdatesTo(adapter)
            rv.layoutManager?.onRestoreInstanceState(state)
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Throwable) {
            // On any failure, show the new items without the diff.
            rows.clear()
            rows.addAll(newItems)
            adapter.notifyDataSetChanged()
        }
    }
}
