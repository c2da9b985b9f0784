// Stand-in for com.obrinex.nativefiretvlib.NativeLib, the Android TV remote's native helper library
// (not published anywhere that can be had). init() has nothing to load and succeeds; a6/a7/a8 name the
// remote session's Wi-Fi lock, thread and prefs file, and return this stand-in's own names (the library's
// hidden values stay unknown), so the app's Android TV remote code runs.
package com.obrinex.nativefiretvlib;

public final class NativeLib {
    public static final Companion Companion = new Companion();

    private static final NativeLib INSTANCE = new NativeLib();

    public static final class Companion {
        private Companion() {
        }

        public NativeLib getInstance() {
            return INSTANCE;
        }
    }

    private NativeLib() {
    }

    public void init() {
    }

    public String a6() {
        return "nativelib-standin-wifilock";
    }

    public String a7() {
        return "nativelib-standin-thread";
    }

    public String a8() {
        return "nativelib-standin-prefs";
    }
}
