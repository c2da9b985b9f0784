/*
 * Shows a push message from Firebase Cloud Messaging as a high-importance system notification that
 * opens LocalDirectionalActivity when tapped. Only messages that carry a notification part with a
 * non-empty title and a non-empty body are shown; any other message is dropped without a
 * notification.
 */
package com.obrinex.screenmirroring.casttotv.miracast.firebase_message

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.trans_activity.LocalDirectionalActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import androidx.core.app.NotificationCompat

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Data-only messages have no notification part, so they stop here.
        if (message.notification != null) {
            val title: String? = message.notification?.title

            val body: String? = message.notification?.body
            // A null or empty title or body would give a blank notification, so both must have
            // text.
            if (title != null && title.isNotEmpty() && body != null && body.isNotEmpty()) {
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // This runs on every message; creating a channel whose id already exists does not
                // add a second channel, it only updates its name and description.
                notificationManager.createNotificationChannel(NotificationChannel("Cast9_mess", "Cast9", NotificationManager.IMPORTANCE_HIGH))
                val intent = Intent(applicationContext, LocalDirectionalActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("FROM_REMOTE", false)
                // From API 31 a PendingIntent must declare its mutability. Below that,
                // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing PendingIntent.
                // Request code 88 keeps it apart from the remote reminder's (0) for the same screen.
                val pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
                    PendingIntent.getActivity(
                        applicationContext,
                        88,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        applicationContext,
                        88,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                // The notification plays the device's default notification sound.
                val defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val nb = NotificationCompat.Builder(this, "Cast9_mess")
                nb.setSmallIcon(R.drawable.ic_small_icon_noty)
                nb.setContentTitle(title)
                nb.setContentText(body)
                // Auto-cancel removes the notification once the user taps it.
                nb.setAutoCancel(true)
                nb.setSound(defaultUri)
                nb.setContentIntent(pendingIntent)
                nb.setPriority(4)
                // Every message is posted with id 88, so a new message replaces the one already
                // shown instead of adding another.
                notificationManager.notify(88, nb.build())
            }
        }
    }
}
