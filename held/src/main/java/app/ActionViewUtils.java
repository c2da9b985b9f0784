package app;

import android.content.pm.PackageManager;

import app.core.ConfirmDialog;

/**
 * Helpers of the cross-promotion views for the promoted apps: whether one is installed, and the
 * confirm dialog shown before opening it (kept here so a newer one replaces the older).
 */
public final class ActionViewUtils {
    public ConfirmDialog dialog;

    /** True when the package manager knows the package; only NameNotFoundException means false. */
    public static boolean isInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
