/*
 * Declares a collector that returns signals as strings from a Context, optionally together with a
 * View and an Activity, plus void methods that record touches, motion events, stack traces and
 * views.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface ErrorReporter2 {
    void recordTouch(int first, int second, int third);

    void recordMotionEvent(MotionEvent event);

    String collectClickSignals(Context context, String value, View view, Activity activity);

    String collectSignals(Context context);

    void recordStackTrace(StackTraceElement[] stackTrace);

    String collectBasicSignals(Context context);

    void registerView(View view);

    String collectViewSignals(Context context, String value, View view);

    String collectActivitySignals(Context context, View view, Activity activity);
}
