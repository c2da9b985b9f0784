// Moved out of held/src/main/java/app/core/AppInfoUtils.kt (object AppInfoUtils), out of every build.
package app.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.annotation.RequiresApi
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object AppInfoUtils {
    /**
     * Falls back to an entry with importance 0 and false as its last field when this pid is not
     * among the running processes. The process name falls back to "" when nothing is known.
     */
    fun getCurrentProcess(context: Context): StatusData {
        val pid = Process.myPid()
        val runningProcesses = getRunningProcesses(context)
        val data = runningProcesses.find { it.pid == pid }
        return data ?: StatusData(
            pid,
            0,
            if (Build.VERSION.SDK_INT > 33) {
                Process.myProcessName()
            } else {
                Application.getProcessName()
                    ?: AppState.cachedProcessName
                    ?: Application.getProcessName().also { AppState.cachedProcessName = it }
                    ?: ""
            },
            false
        )
    }

    /**
     * Keeps only processes with the app's uid. The last field is true for the process named like
     * the application's default process. Returns an empty list if ActivityManager is unavailable.
     */
    fun getRunningProcesses(context: Context): List<StatusData> =
        (context.getSystemService("activity") as? ActivityManager)
            ?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == context.getApplicationInfo().uid }
            .map { processInfo ->
                StatusData(
                    processInfo.pid,
                    processInfo.importance,
                    processInfo.processName,
                    processInfo.processName == context.getApplicationInfo().processName
                )
            }

}
