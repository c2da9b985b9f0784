package app.core;

import android.os.Build;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Colour and theme checks of the in-house ads screens: whether a status bar colour is dark or light
 * (so its icons can be made readable), the colour at full opacity, whether the app is in night mode,
 * and whether a WebView can show the HTML ads.
 */
public final class ColorUtils {
    public static final Companion Companion = new Companion();
    public static final Helper INSTANCE = new Helper();

    private ColorUtils() {
    }

    /** True when a WebView provider is installed, so HTML ads can be shown. */
    public static boolean isSupported() {
        if (Build.VERSION.SDK_INT >= 26) {
            return WebView.getCurrentWebViewPackage() != null;
        }
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Dark when its relative luminance is under one half. */
        public final boolean isDarkColor(int color) {
            return androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5d;
        }

        public final int withFullAlpha(int color) {
            return color | 0xFF000000;
        }
    }

    public static final class Helper {
        private Helper() {
        }

        public static boolean isLightColor(int color) {
            return androidx.core.graphics.ColorUtils.calculateLuminance(color) >= 0.5d;
        }

        /** The app's own night mode setting, as AppCompat keeps it. */
        public static boolean isNightMode() {
            return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
        }
    }
}
