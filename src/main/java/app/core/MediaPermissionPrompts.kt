package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity

/**
 * Whether asking for the media permission still makes sense: it is held already, or the system
 * will still show its prompt. For videos (isVideo) that is the rule of the main screen's video
 * permission result (MainActivityActions): the user refused fewer than two times, or the system
 * offers a rationale. For photos only the rationale counts.
 */
fun MainActivity.shouldRequestPermission(isVideo: Boolean): Boolean {
    val permissions = if (isVideo) NetworkChecker.videoPermissions else NetworkChecker.permissions
    if (NetworkChecker.hasPermissions(this, *permissions)) {
        return true
    }
    if (NetworkChecker.shouldShowRationale(this, *permissions)) {
        return true
    }
    return isVideo && PrefsStore.getInt("PREFS_DENY_REQUEST_COUNT_VIDEO") < 2
}

/**
 * The permission was refused for good, so only the app's system settings can grant it: the
 * explanation dialog's "Allow" opens them.
 */
fun MainActivity.showPermissionSettingDialog() {
    val dialog = PermissionExplainDialog(this)
    dialog.onAllowClick = { NetworkChecker.openAppSettings(this) }
    if (isActivityAlive()) {
        dialog.show()
    }
}
