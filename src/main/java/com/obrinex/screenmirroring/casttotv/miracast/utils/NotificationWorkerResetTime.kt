/*
 * Background job that, unless a purchase is recorded, calls executeTasks with itself on the main
 * thread when continue-with-ads is not set and either the plan flag (true when unset) or the
 * limit-time flag is set.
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

class NotificationWorkerResetTime(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Ensures the shared PurchaseManager exists before isPurchased is read.
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = PurchaseManager()
        }
        PurchaseManager.instance!!
        val mIsPurchased = PurchaseManager.isPurchased()
        if (mIsPurchased) {
            return Result.success()
        }
        // && binds tighter than ||, so this means (plan flag or limit flag) and not
        // continue-with-ads; with no flags stored it still calls, since the plan flag defaults to
        // true.
        if (PrefsStore.getBoolean("PREFS_IAA_IAP_PLAN", true) && !PrefsStore.getBoolean("IS_CONTINUE_WITH_ADS", false) ||
            PrefsStore.getBoolean("IS_LIMIT_TIME", false) && !PrefsStore.getBoolean("IS_CONTINUE_WITH_ADS", false)
        ) {
            withContext(Dispatchers.Main) {
                executeTasks(this@NotificationWorkerResetTime)
            }
        }
        // Success is returned whether or not the call ran; nothing is stored here, so each run
        // rechecks the flags.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return super.getForegroundInfo()
    }
}
