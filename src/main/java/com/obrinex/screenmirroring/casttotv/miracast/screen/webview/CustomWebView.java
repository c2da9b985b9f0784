/*
 * Builds a WebView that, on Android 14 (API 34) or later, switches itself to software layer
 * rendering when the installed WebView provider's major version parses to 1 through 119, and that
 * lets an optional GestureDetector take touch events before normal WebView handling. Each
 * constructor runs applyWebViewLayerFix right after the superclass constructor. That method first
 * reads the provider package from WebView, then falls back to a reflective lookup through
 * PackageManager, and parses the major number from versionName. Touch routing depends only on the
 * detector set through setGestureDetector.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview;


import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class CustomWebView extends WebView {
    /**
     * When null, every touch goes straight to the WebView's own handling.
     */
    public GestureDetector gestureDetector;

    public CustomWebView(Context context) {
        super(context);
        applyWebViewLayerFix();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyWebViewLayerFix();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyWebViewLayerFix();
    }

    public final void applyWebViewLayerFix() {
        // On Android 14+, use software rendering when the WebView major version is between 1 and 119
        if (Build.VERSION.SDK_INT >= 34) {
            // Stays 0 when there is no provider package, no versionName or no numeric major part;
            // 0 fails the range test below, so the default layer type is kept.
            int version = 0;
            try {
                // Get Android System WebView version
                Context context = getContext();
                PackageInfo packageInfo = WebView.getCurrentWebViewPackage();
                if (packageInfo == null) {
                    try {
                        // Static method invoked with a null receiver; any of the caught failures
                        // just leaves packageInfo null and ends up as "version unknown".
                        String packageName = (String) Class.forName("android.webkit.WebViewUpdateService")
                                .getMethod("getCurrentWebViewPackageName").invoke(null);
                        if (packageName != null) {
                            PackageManager packageManager = context.getPackageManager();
                            packageInfo = packageManager.getPackageInfo(packageName, 0);
                        }
                    } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                             | NoSuchMethodException | PackageManager.NameNotFoundException e) {
                        packageInfo = null;
                    }
                }
                if (packageInfo != null) {
                    String versionName = packageInfo.versionName;
                    if (versionName != null) {
                        // Major part is the text before the first dot, e.g. "119.0.6045.163" gives
                        // "119", then 119, which is inside 1..119 and leads to software rendering;
                        // "120.0.1" gives 120 and returns early.
                        String majorText = (String) CollectionsKt.firstOrNull(StringsKt.split(versionName, new String[]{"."}, false, 0));
                        if (majorText != null) {
                            Integer major = StringsKt.toIntOrNull(majorText);
                            if (major != null) {
                                version = major;
                            }
                        }
                    }
                }
                if (1 > version || version >= 120) {
                    return;
                }
            } catch (Exception error) {
                // Any other failure during the lookup also keeps the current layer type rather
                // than forcing software rendering.
                return;
            }
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        GestureDetector detector = this.gestureDetector;
        // If the detector reports the event as consumed, the WebView never sees it, so it neither
        // scrolls nor clicks for that event.
        if (detector != null ? detector.onTouchEvent(ev) : false) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public final void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
