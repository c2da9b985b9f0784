package app.core

import android.app.Activity
import android.widget.Toast

/** A status message; a failure stays on screen longer than a success. */
object CustomToast {
    fun show(activity: Activity, message: String, isSuccess: Boolean) {
        Toast.makeText(activity, message, if (isSuccess) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }
}
