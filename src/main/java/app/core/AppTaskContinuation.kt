/*
 * Runs one of several unrelated deferred actions, chosen by taskId, against a payload whose type
 * depends on that id. The cast at the top of each branch throws ClassCastException if the payload
 * has the wrong type. An instance binds its payload and id at construction and does nothing until
 * it is invoked, so it can be handed around as a callback. Branches 7 and 8 build and post a
 * notification from a worker's application context; the others act on a service, counter,
 * fragment, dialog or activity. Branches 6 and 9 return their own value and branch 11 returns null
 * for a null payload; every other path returns Unit.
 */
package app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.TryMirrorActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.trans_activity.LocalDirectionalActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService
import com.obrinex.screenmirroring.casttotv.miracast.utils.NotificationWorkerPaywallSpecial
import com.obrinex.screenmirroring.casttotv.miracast.utils.NotificationWorkerResetTime
import java.util.concurrent.atomic.AtomicLong

/**
 * Any taskId without its own branch falls to the else branch, which expects the payload to be a
 * TryMirrorActivity.
 */
class AppTaskContinuation(
    private val payload: Any?,
    private val taskId: Int
) {
    operator fun invoke(): Any? {
        when (taskId) {
            // Task 0 moved to held/copies/app/core/AppTaskContinuation.roles.kt: nothing constructs it.
            1 -> {
                // The service is used as the Context for the Toast and for the string lookup, so
                // the Toast needs a thread with a Looper.
                val service = payload as CastWebService
                Toast.makeText(
                    service,
                    service.getString(R.string.add_channel_to_use_this_feature),
                    Toast.LENGTH_SHORT
                ).show()
            }
            2 -> {
                val count = payload as AtomicLong
                // The incremented value is discarded, so this branch still returns Unit.
                count.incrementAndGet()
            }
            3 -> {
                val fragment = payload as DeviceScanFragment
                // The branch does nothing once the fragment's binding or its router list is gone,
                // so a late callback after the view is destroyed has no effect.
                if (fragment.binding?.rclRouter != null) {
                    fragment.refreshDevices()
                    // The shared secondary Analytics instance is created on first use, so the !!
                    // at the logging call does not fail on this path.
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    val event = if (fragment.isWebLayout) "Ob_Selected_New_DeviceAmount" else "OnboardingScr6_DeviceAmount"
                    // A missing adapter or item list counts as 0. With 3 adapter items, the event
                    // is logged with DeviceAmount = 3.
                    val devices = fragment.routerAdapter?.items?.size ?: 0
                    Analytics.secondaryInstance!!.logEventWithParam(event, "DeviceAmount", devices)
                }
            }
            // Task 4 moved to held/copies/app/core/AppTaskContinuation.roles.kt: nothing constructs it.
            5 -> {
                val activity = payload as LibraryMediaActivity
                (activity.getBinding() as LibraryMediaBinding).llLoadingAds.visibility = View.GONE
            }
            6 -> {
                val coordinator = payload as CounterOwner
                // This is one of the few branches whose value reaches the caller; it returns the
                // counter value directly instead of Unit.
                return coordinator.incrementAndGetCounterValue()
            }
            7 -> {
                val worker = payload as NotificationWorkerPaywallSpecial
                val manager = worker.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val sdkInt = Build.VERSION.SDK_INT
                // The id cast9_id_2 must match the one given to the builder below. Creating a
                // channel with an id that already exists does not create a duplicate, so this can
                // run on every worker run.
                val channel = NotificationChannel("cast9_id_2", "CastDuo Special", NotificationManager.IMPORTANCE_HIGH)
                manager.createNotificationChannel(channel)

                // PurchaseManager is created here before isPurchased is read, so the check has an
                // instance to work with.
                if (PurchaseManager.instance == null) {
                    PurchaseManager.instance = PurchaseManager()
                }
                // Purchased users are sent to LocalDirectionalActivity. Everyone else goes to
                // BillActivity, with extras that mark the opening as coming from the special
                // notification.
                val intent = if (PurchaseManager.isPurchased()) {
                    Intent(worker.applicationContext, LocalDirectionalActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        flags = flags or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("FROM_REMOTE", false)
                    }
                } else {
                    Intent(worker.applicationContext, BillActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("PREFS_IAP_SHOW_FROM", "special")
                        putExtra("PREFS_IS_FROM_NOTY", true)
                    }
                }

                // From Android S onward a PendingIntent must declare its mutability, so
                // FLAG_IMMUTABLE is added only there. FLAG_UPDATE_CURRENT makes a later post with
                // request code 0 refresh the extras of the existing intent.
                val pendingIntent = if (sdkInt >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(worker.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getActivity(worker.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }

                val builder = NotificationCompat.Builder(worker.applicationContext, "cast9_id_2")
                builder.setSmallIcon(R.drawable.ic_small_icon_noty)
                builder.setContentTitle(worker.applicationContext.getString(R.string.message_title_d7))
                builder.setContentText(worker.applicationContext.getString(R.string.message_des_d7))
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                builder.setContentIntent(pendingIntent)
                builder.setAutoCancel(true)
                // With the fixed id 111, each run replaces the previous special notification
                // instead of stacking a new one. Branch 8 uses 555, so the two can be shown at the
                // same time.
                manager.notify(111, builder.build())
            }
            8 -> {
                val worker = payload as NotificationWorkerResetTime
                val manager = worker.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val sdkInt = Build.VERSION.SDK_INT
                val channel = NotificationChannel("cast9_id", "CastDuo Reset", NotificationManager.IMPORTANCE_HIGH)
                manager.createNotificationChannel(channel)

                val intent = Intent(worker.applicationContext, StartActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // NEW_TASK together with CLEAR_TASK opens StartActivity in a fresh task, which
                    // a start from a worker context needs.
                    flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
                }

                val pendingIntent = if (sdkInt >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(worker.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getActivity(worker.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }

                val builder = NotificationCompat.Builder(worker.applicationContext, "cast9_id")
                builder.setSmallIcon(R.drawable.ic_small_icon_noty)
                builder.setContentTitle(worker.applicationContext.getString(R.string.message_title_d1))
                builder.setContentText(worker.applicationContext.getString(R.string.message_des_d1))
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                builder.setContentIntent(pendingIntent)
                builder.setAutoCancel(true)
                manager.notify(555, builder.build())
            }
            9 -> {
                val activity = payload as OnboardActivity
                activity.rateHelper!!
                // The Boolean network check is returned to the caller. The rateHelper!! line
                // before it throws if the helper is not yet set.
                return NetworkChecker.isNetworkAvailable(activity)
            }
            10 -> {
                val activity = payload as PaywallLimitFullActivity
                PaywallLimitFullActivity.MODE_NONE
                activity.showLoadFailure(true)
            }
            11 -> {
                // The payload is cast unchecked to a nullable no-argument function. A null payload
                // returns null, while a present handler's own result is discarded and Unit is
                // returned.
                val displayHandler = payload as (() -> Any?)?
                if (displayHandler == null) {
                    return null
                }
                displayHandler.invoke()
            }
            12 -> {
                val dialog = payload as CastDialogFragment
                dialog.showNoDevice()
            }
            else -> {
                // Every unmatched taskId ends up here, so the payload for such an id must be a
                // TryMirrorActivity.
                val activity = payload as TryMirrorActivity
                activity.binding.layoutLoading.visibility = View.GONE
            }
        }
        // This return is reached by every branch that does not return early.
        return Unit
    }
}
