// Role moved out of app/core/ListRefresher.kt (out of every build): refresh(), the PIN-command step that sends the
// command on the MirrorSession2 and continues in PaywallPinCoroutine on the main thread. Nothing calls it, and its
// ActionQueue (phone callback) exists nowhere. ListRefresher's live role is refreshList (LibraryAdapter type 4).
package app.core

class ListRefresherRoles {
    suspend fun refresh(receiver: MirrorSession2, commandRaw: String, phoneCallback: ActionQueue, sender: LoadingDialog, receivedCommand: () -> Any?, uiFlag1: DeviceConnector2, uiFlag2: Applier, trackingFlag: Applier) {
        val sent = receiver.sendCommand(commandRaw)
        withContext(
            Dispatchers.Main,
            PaywallPinCoroutine(phoneCallback, sender, receiver, receivedCommand, sent, uiFlag1, uiFlag2, trackingFlag, null) as suspend CoroutineScope.() -> Any?
        )
    }
}
