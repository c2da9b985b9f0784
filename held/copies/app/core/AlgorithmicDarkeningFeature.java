/*
 * Reports the feature as available from SDK 33, and enabled when the parent allows it and either
 * the SDK is 29 or higher or the leading number of the versionName from wk7.a() is at least 105.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends FeatureFlag2 {
    private static final String ALGORITHMIC_DARKENING = "ALGORITHMIC_DARKENING";
    /**
     * \A ties the match to the start of the string, so "106.0" yields 106 and passes, while "v106"
     * finds nothing and isEnabled returns false.
     */
    public final Pattern versionPattern = Pattern.compile("\\A\\d+");

    public AlgorithmicDarkeningFeature() {
        super(ALGORITHMIC_DARKENING, ALGORITHMIC_DARKENING);
    }

    @Override
    public final boolean isAvailable() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isEnabled() {
        if (!super.isEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        PackageInfo packageInfo = wk7.a();
        if (packageInfo == null) {
            return false;
        }
        PackageInfo packageInfo2 = packageInfo;
        Matcher matcher = this.versionPattern.matcher(packageInfo2.versionName);
        return matcher.find() && Integer.parseInt(packageInfo2.versionName.substring(matcher.start(), matcher.end())) >= 105;
    }
}
