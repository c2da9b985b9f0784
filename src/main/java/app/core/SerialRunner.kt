package app.core

import kotlinx.coroutines.sync.Mutex

/**
 * Runs suspend blocks one after another: a block (CastSuspendTask with this runner) holds [mutex]
 * while it and every child it launches run, so the next block waits for it.
 */
class SerialRunner {
    val mutex = Mutex()
}
