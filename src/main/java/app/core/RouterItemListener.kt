package app.core

/** Told when the user long-presses a router row of the connect dialog's list. */
fun interface RouterItemListener {
    fun onLongClick()
}
