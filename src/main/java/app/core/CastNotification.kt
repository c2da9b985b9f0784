package app.core

import android.app.NotificationManager
import android.content.Context

/** The ongoing cast notification (id 1102345, posted by the cast service while a TV plays). */
object CastNotification {

    const val NOTIFICATION_ID = 1102345

    @JvmStatic
    fun cancel(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.cancel(NOTIFICATION_ID)
    }
}
