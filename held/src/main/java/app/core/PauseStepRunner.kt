/*
 * Suspends the caller until the owner's gate lets it through.
 */
package app.core

class PauseStepRunner(private val owner: StepOwner) {
    suspend fun run() {
        owner.gate.await()
    }
}
