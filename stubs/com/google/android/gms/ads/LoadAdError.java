// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not served by Maven Central).
// The stand-in SDK serves no ads, so every load ends with the "no fill" error built by noFill().
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Code reported when no ad is available for a request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load of the stand-in SDK reports. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill: this build serves no ads.", "com.google.android.gms.ads");
    }
}
