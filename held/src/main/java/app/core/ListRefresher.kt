package app.core

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListRefresher {

    suspend fun refresh(receiver: MirrorSession2, commandRaw: String, phoneCallback: PhoneCallback, sender: LoadingDialog, receivedCommand: () -> Any?, uiFlag1: DeviceConnector2, uiFlag2: Applier, trackingFlag: Applier) {
        val sent = receiver.sendCommand(commandRaw)
        withContext(
            Dispatchers.Main,
            PaywallPinCoroutine(phoneCallback, sender, receiver, receivedCommand, sent, uiFlag1, uiFlag2, trackingFlag, null)
        )
    }

    suspend fun refreshList(rv: RecyclerView, adapter: LibraryAdapter, newItems: ArrayList<Any>) {
        try {
            val lm = rv.layoutManager
            // Layout state is saved before the swap so the scroll position survives the diff.
            val state = lm?.onSaveInstanceState()
            // Both lists are copied so the background diff works on snapshots the adapter cannot
            // change.
            val oldItems = ArrayList(adapter.items)
            val finalNewItems = ArrayList(newItems)
            // The diff runs on Dispatchers.Default, off the main thread.
            val diffResult = (withContext(Dispatchers.Default, CoroutineTask2(oldItems, finalNewItems, null, 16)) as ItemDiff)
            // Items are replaced before the diff is applied, so notifications see the new
            // contents.
            adapter.items.clear()
            adapter.items.addAll(finalNewItems)
            diffResult.applyTo(adapter)
            rv.layoutManager?.onRestoreInstanceState(state)
        } catch (ignored: Throwable) {
            // On any failure, show the new items without the diff.
            adapter.items.clear()
            adapter.items.addAll(newItems)
            adapter.notifyItemsReset()
        }
    }
}
