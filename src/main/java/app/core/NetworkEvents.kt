package app.core

import java.util.concurrent.CopyOnWriteArraySet

/** The cast screens' listeners for network changes, added while a screen is resumed. */
object NetworkEvents {
    val listeners: MutableSet<Any> = CopyOnWriteArraySet()
}
