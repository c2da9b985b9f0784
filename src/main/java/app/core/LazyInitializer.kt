package app.core

import java.util.concurrent.Semaphore

/** Lazily made values, by kind: 24 the permit that lets one reachability probe run at a time. */
class LazyInitializer(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        24 -> Semaphore(1)
        else -> throw IllegalArgumentException("LazyInitializer kind $kind")
    }
}
