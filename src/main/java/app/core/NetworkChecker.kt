package app.core

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The screens' network and runtime-permission checks (screens hold it as their permission
 * helper). Permission prompts started here report through the activity result registry or, for
 * [request], through the activity's onRequestPermissionsResult with [REQUEST_CODE].
 */
object NetworkChecker {
    /** The request code BaseCastActivity.onRequestPermissionsResult answers. */
    const val REQUEST_CODE = 101544532

    private var launcherCount = 0

    /** Photos: images (and selected photos on Android 14+), or storage before Android 13. */
    @JvmField
    val permissions: Array<String> = when {
        Build.VERSION.SDK_INT >= 34 -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        Build.VERSION.SDK_INT >= 33 -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** Videos, chosen like [permissions]. */
    @JvmField
    val videoPermissions: Array<String> = when {
        Build.VERSION.SDK_INT >= 34 -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        Build.VERSION.SDK_INT >= 33 -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @JvmField
    val extraPermissions: Array<String> = videoPermissions

    /** Music: audio files, or storage before Android 13. */
    @JvmField
    val musicPermission: String =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE

    @JvmField
    val permission: String = musicPermission

    // --- network ---

    /** True when the active network reaches the internet (validated or not). */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean = isConnected(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

    @JvmStatic
    fun hasNetwork(context: Context): Boolean = isConnected(context)

    @JvmStatic
    fun isAvailable(context: Context): Boolean = isConnected(context)

    /** Opens the Wi-Fi settings when there is no network; returns whether there was one. */
    @JvmStatic
    fun ensureNetwork(activity: Activity): Boolean {
        if (isConnected(activity)) {
            return true
        }
        openSettings(activity)
        return false
    }

    @JvmStatic
    fun openSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    // --- permissions ---

    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Like [hasPermissions], but an empty list counts as not granted. */
    @JvmStatic
    fun hasPermissionsStrict(context: Context, vararg permissions: String): Boolean =
        permissions.isNotEmpty() && hasPermissions(context, *permissions)

    @JvmStatic
    fun isGranted(context: Context, permissions: Array<String>): Boolean = hasPermissions(context, *permissions)

    @JvmStatic
    fun areGranted(context: Context, vararg permissions: String): Boolean = hasPermissions(context, *permissions)

    @JvmStatic
    fun hasMediaPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= 33) {
            hasPermissions(context, Manifest.permission.READ_MEDIA_IMAGES) ||
                hasPermissions(context, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /** Android 14+: the user allowed selected photos and videos only. */
    @JvmStatic
    fun hasPartialMediaAccess(context: Context): Boolean =
        Build.VERSION.SDK_INT >= 34 &&
            hasPermissions(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) &&
            !hasMediaPermission(context)

    @JvmStatic
    fun hasPartialAccess(context: Context): Boolean = hasPartialMediaAccess(context)

    /** With no permissions named, the photo permissions are meant. */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean {
        val asked = if (permissions.isEmpty()) this.permissions else permissions
        return asked.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }

    @JvmStatic
    fun shouldExplainImagePermission(activity: Activity): Boolean = shouldShowRationale(activity)

    /** The microphone prompt can still be shown (the user has not refused it for good). */
    @JvmStatic
    fun canRequest(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)

    /** The answer arrives in the activity's onRequestPermissionsResult with [REQUEST_CODE]. */
    @JvmStatic
    fun request(activity: Activity, vararg permissions: String) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    @JvmStatic
    fun requestPermissions(activity: Activity, vararg permissions: String) {
        request(activity, *permissions)
    }

    @JvmStatic
    fun requestMediaPermission(activity: Activity) {
        request(activity, *permissions)
    }

    /** Asks for [permissions] and runs onGranted or onDenied with the answer. */
    @JvmStatic
    fun requestPermissions(
        activity: ComponentActivity,
        permissions: Array<String>,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "network_checker_" + launcherCount++,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            if (result.isNotEmpty() && result.values.all { it }) onGranted() else onDenied()
        }
        launcher.launch(permissions)
    }

    /** Asks for the microphone; the callback gets true or false. */
    @JvmStatic
    fun requestPermission(activity: ComponentActivity, callback: Applier) {
        requestPermissions(
            activity,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            { callback.apply(true) },
            { callback.apply(false) }
        )
    }

    /** A launcher that asks for the notification permission; its answer is not reported. */
    @JvmStatic
    fun createLauncher(activity: ComponentActivity): ActivityResultLauncher<String> =
        activity.activityResultRegistry.register(
            "network_checker_" + launcherCount++,
            ActivityResultContracts.RequestPermission()
        ) { }

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openAppPermissionSettings(activity: Activity) {
        openAppSettings(activity)
    }
}
