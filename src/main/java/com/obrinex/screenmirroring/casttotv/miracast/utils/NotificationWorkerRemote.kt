/*
 * Runs as a WorkManager coroutine job that posts one high-importance notification offering a
 * remote-control shortcut. doWork switches to the main dispatcher, registers the notification
 * channel, then calls showNotification. showNotification logs an analytics event, builds a
 * PendingIntent to LocalDirectionalActivity, and picks the title and text from shared preferences
 * according to a stored brand key. Any exception from showNotification is sent to Crashlytics, and
 * the job still reports success.
 */
package com.obrinex.screenmirroring.casttotv.miracast.utils

import app.core.PrefsStore as Prefs
import app.core.Analytics as AnalyticsTracker
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.trans_activity.LocalDirectionalActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationWorkerRemote(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return super.getForegroundInfo()
    }

    override suspend fun doWork(): Result {
        withContext(Dispatchers.Main) {
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Create the notification channel
            val mChannelAccess = NotificationChannel(
                "cast9_id_remote", "Cast9 Remote",
                NotificationManager.IMPORTANCE_HIGH
            )
            // Creating a channel whose ID already exists keeps the existing channel, so running
            // this on every job is harmless.
            notificationManager.createNotificationChannel(mChannelAccess)
            try {
                showNotification(notificationManager)
            } catch (e: Exception) {
                // Only the message is recorded, as a new Throwable without the original stack
                // trace. A null message becomes "Send error". This also catches the null-pointer
                // exception thrown when Prefs.sharedPreferences is unset.
                FirebaseCrashlytics.getInstance().recordException(Throwable(e.message ?: "Send error"))
            }
        }
        // Success is returned even when posting failed, so WorkManager never retries this work.
        return Result.success() //Result là kết quả cho việc đã hoàn thành tác vụ của nó.
    }

    fun showNotification(notificationManager: NotificationManager) {
        // Creates the shared tracker on first use, so the non-null assertion on the next line
        // holds.
        if (AnalyticsTracker.instance == null) {
            AnalyticsTracker.instance = AnalyticsTracker(2)
        }
        AnalyticsTracker.instance!!.logEvent("Send_Notify_Remote")
        // Create an intent for the notification's action
        val intent = Intent(applicationContext, LocalDirectionalActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("FROM_REMOTE", true)
        // From Android 12 a PendingIntent must declare its mutability. With a fixed request code 0
        // and FLAG_UPDATE_CURRENT, later runs reuse one PendingIntent and refresh its extras.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                applicationContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                applicationContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val notification: Notification
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, "cast9_id_remote")
        //Small Icon Set
        builder.setSmallIcon(R.drawable.ic_small_icon_noty)
        // The brand defaults to "SAMSUNG_TV", and any value other than the three listed uses the
        // ROKU key. A missing or empty title falls back to the string resource. For example, brand
        // "Fire" with no TITLE_NOTIFY_REMOTE_FIRE stored yields "", so the resource text is shown.
        builder.setContentTitle(
            when (Prefs.sharedPreferences!!.getString("NOTIFY_REMOTE_BRAND", "SAMSUNG_TV")) {
                "SAMSUNG_TV" -> Prefs.sharedPreferences!!.getString("TITLE_NOTIFY_REMOTE_SAMSUNG", "")
                "ANDROID_TV" -> Prefs.sharedPreferences!!.getString("TITLE_NOTIFY_REMOTE_ANDROIDTV", "")
                "Fire" -> Prefs.sharedPreferences!!.getString("TITLE_NOTIFY_REMOTE_FIRE", "")
                else -> Prefs.sharedPreferences!!.getString("TITLE_NOTIFY_REMOTE_ROKU", "")
            }.takeIf { it?.isNotEmpty() == true } ?: applicationContext.getString(R.string.cast_9_remote_control)
        )
        // Uses the same brand choice as the title, but reads the DES_ keys and falls back to a
        // different resource.
        builder.setContentText(
            when (Prefs.sharedPreferences!!.getString("NOTIFY_REMOTE_BRAND", "SAMSUNG_TV")) {
                "SAMSUNG_TV" -> Prefs.sharedPreferences!!.getString("DES_NOTIFY_REMOTE_SAMSUNG", "")
                "ANDROID_TV" -> Prefs.sharedPreferences!!.getString("DES_NOTIFY_REMOTE_ANDROIDTV", "")
                "Fire" -> Prefs.sharedPreferences!!.getString("DES_NOTIFY_REMOTE_FIRE", "")
                else -> Prefs.sharedPreferences!!.getString("DES_NOTIFY_REMOTE_ROKU", "")
            }.takeIf { it?.isNotEmpty() == true } ?: applicationContext.getString(R.string.watch_tv_channels)
        )
        // Priority only affects devices below Android 8. On newer devices the channel's
        // IMPORTANCE_HIGH decides.
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setContentIntent(pendingIntent)
        // Tapping the notification opens the activity but leaves the notification showing.
        builder.setAutoCancel(false)
        // The notification is posted under the fixed ID 323, so each run replaces the previous one
        // instead of adding another.
        notification = builder.build()
        // To display the notification
        notificationManager.notify(323, notification)
    }

}
