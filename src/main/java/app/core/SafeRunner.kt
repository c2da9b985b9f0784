package app.core

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Runs a step whose failure must not stop the caller; the failure is recorded, not thrown. */
object SafeRunner {
    fun run(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
