package app.core

/** What a tick loop does on each tick. */
fun interface TickAction {
    fun tick()
}
