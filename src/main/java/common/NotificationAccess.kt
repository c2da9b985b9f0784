package common

import android.Manifest
import android.os.Build
import app.core.BaseCastActivity

/**
 * Asks for the notification permission (API 33+) that the casting service's foreground
 * notification needs, then goes on with the caller's step whatever the answer.
 */
object NotificationAccess {
    @JvmStatic
    fun request(activity: BaseCastActivity, onDone: () -> Unit) {
        if (Build.VERSION.SDK_INT > 32) {
            // checkPermissions answers at once when the permission is already held.
            activity.checkPermissions({ onDone() }, Manifest.permission.POST_NOTIFICATIONS)
            return
        }
        onDone()
    }
}
