package app.core

/** A boolean that a coroutine body and its collectors share and flip (starts false). */
class MutableFlag {
    @JvmField
    var value: Boolean = false
}
