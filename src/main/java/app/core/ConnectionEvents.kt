package app.core

import java.util.concurrent.CopyOnWriteArraySet

/** The cast screens' listeners for device connection events (each screen adds its own). */
object ConnectionEvents {
    val listeners: MutableSet<Any> = CopyOnWriteArraySet()
}
