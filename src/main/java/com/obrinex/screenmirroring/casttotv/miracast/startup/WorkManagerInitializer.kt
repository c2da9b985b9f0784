/*
 * Runs at app startup to fill the shared SdkConfig with the connectivity service, cache directory
 * and preferences, and clears a stored time limit. It then loads every ad row from the Room
 * singleton and writes back, one row at a time, those whose interval has elapsed with a reset
 * count and a fresh run time.
 */
package com.obrinex.screenmirroring.casttotv.miracast.startup

import android.content.Context
import android.net.ConnectivityManager
import androidx.room.Room
import androidx.startup.Initializer
import com.obrinex.ads.database.AppDatabase
import crossads.SdkConfig

class WorkManagerInitializer : Initializer<String> {

    override fun create(context: Context): String {
        SdkConfig.version = "1591066611"
        SdkConfig.connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        SdkConfig.cacheDir = context.cacheDir
        SdkConfig.preferences =
            context.getSharedPreferences("EcoCrossSDK", Context.MODE_PRIVATE)
        // Stores 0 under time_limit on every startup; apply() writes it to disk asynchronously.
        SdkConfig.preferences.edit().putLong("time_limit", 0).apply()

        // Builds the singleton only when nothing has created it yet; main-thread queries are
        // allowed because startup initializers run on the main thread.
        if (AppDatabase.instance == null) {
            AppDatabase.instance = Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "eco_cross_sdk"
            ).allowMainThreadQueries().build()
        }
        val dao = AppDatabase.instance!!
        val tasks = dao.adDao().getAll()
        // A null or empty result skips the loop.
        if (!tasks.isNullOrEmpty()) {
            for (i in tasks) {
                // Reset the counter once the interval has elapsed
                if (System.currentTimeMillis() - i.lastRunTime > i.interval) {
                    // Entries below maxCount or with a used count, capped ones included, are reset and saved.
                    if (i.currentCount > 0 || i.currentCount < i.maxCount) {
                        i.currentCount = 0
                        i.lastRunTime = System.currentTimeMillis()
                        if (AppDatabase.instance == null) {
                            AppDatabase.instance = Room.databaseBuilder(
                                context.applicationContext,
                                AppDatabase::class.java,
                                "eco_cross_sdk"
                            ).allowMainThreadQueries().build()
                        }
                        val sdkDatabase = AppDatabase.instance!!
                        sdkDatabase.adDao().update(i)
                    }
                }
            }
        }

        // The empty result carries no data, and dependencies() returns an empty list, so no other
        // initializer has to run first.
        return ""
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
