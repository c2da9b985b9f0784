/*
 * Background job that, unless a purchase is recorded, counts its runs in a stored counter and
 * calls executeTasks with itself on the main thread for the first eight runs counted from zero;
 * later runs only return success.
 */
package com.obrinex.screenmirroring.casttotv.miracast.utils

import app.core.PrefsStore
import app.core.PurchaseManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationWorkerPaywallSpecial(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    /**
     * Returns success on every path, so this job never reports failure or asks for a retry.
     */
    override suspend fun doWork(): Result {
        // Creates the shared PurchaseManager lazily before its purchase status is read.
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = PurchaseManager()
        }
        PurchaseManager.instance!!
        val mIsPurchased = PurchaseManager.isPurchased()
        if (mIsPurchased) {
            return Result.success()
        }
        // The counter defaults to 0 when unset; values 0 through 7 each give one call and are
        // stored plus one, so it reaches 8 and then stops changing.
        val dem = PrefsStore.getInt(0, "COUNT_DAY_SHOW_NOTIFY_SPECIAL")
        if (dem >= 0 && dem < 8) {
            PrefsStore.putInt(dem + 1, "COUNT_DAY_SHOW_NOTIFY_SPECIAL")
            withContext(Dispatchers.Main) {
                executeTasks(this@NotificationWorkerPaywallSpecial)
            }
        } else if (dem < 8) {
            PrefsStore.putInt(dem + 1, "COUNT_DAY_SHOW_NOTIFY_SPECIAL")
        }
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return super.getForegroundInfo()
    }
}
