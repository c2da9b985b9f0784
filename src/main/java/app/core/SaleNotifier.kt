package app.core

/**
 * The special-sale notification's daily count. The splash screen resets it on the first open of
 * a new day, so NotificationWorkerPaywallSpecial shows the notice again that day.
 */
object SaleNotifier {
    fun reset() {
        PrefsStore.putInt(0, "COUNT_DAY_SHOW_NOTIFY_SPECIAL")
    }
}
