/*
 * Value object pairing an app id with Android app details. The device model and OS release are
 * read from Build on every call to equals, hashCode and toString rather than being stored.
 */
package app.core;

import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

public final class SessionAppInfo {
    public final String appId;
    public final AndroidAppInfo androidAppInfo;

    public SessionAppInfo(String str, AndroidAppInfo androidAppInfo) {
        // Model and OS release are read here only so the non-null checks run on them; they are not
        // kept in fields.
        String str2 = Build.MODEL;
        String str3 = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullParameter(str, "appId");
        Intrinsics.checkNotNullParameter(str2, "deviceModel");
        Intrinsics.checkNotNullParameter(str3, "osVersion");
        this.appId = str;
        this.androidAppInfo = androidAppInfo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SessionAppInfo) {
            SessionAppInfo sessionAppInfo = (SessionAppInfo) obj;
            // Both Build comparisons compare a value with itself, so equality comes down to appId
            // and androidAppInfo.
            return Intrinsics.areEqual(this.appId, sessionAppInfo.appId) && Intrinsics.areEqual(Build.MODEL, Build.MODEL) && Intrinsics.areEqual(Build.VERSION.RELEASE, Build.VERSION.RELEASE) && this.androidAppInfo.equals(sessionAppInfo.androidAppInfo);
        }
        return false;
    }

    public final int hashCode() {
        // 48517566 is the hash of the fixed session SDK version "3.0.7"
        return this.androidAppInfo.hashCode() + ((LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode() + Strings.combine((((Build.MODEL.hashCode() + (this.appId.hashCode() * 31)) * 31) + 48517566) * 31, 31, Build.VERSION.RELEASE)) * 31);
    }

    public final String toString() {
        // The text reads the model and OS release live and includes the fixed SDK version and
        // production log environment.
        return "ApplicationInfo(appId=" + this.appId + ", deviceModel=" + Build.MODEL + ", sessionSdkVersion=3.0.7, osVersion=" + Build.VERSION.RELEASE + ", logEnvironment=" + LogEnvironment.LOG_ENVIRONMENT_PROD + ", androidAppInfo=" + this.androidAppInfo + ')';
    }
}
