package answeractions

import android.content.Intent

/**
 * Extras for the MainActivity intent started when a purchased user leaves the survey. That launch
 * needs none, so the intent is left as it is.
 */
class MainIntentInit : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
    }

    companion object {
        @JvmField
        val INSTANCE = MainIntentInit()
    }
}
