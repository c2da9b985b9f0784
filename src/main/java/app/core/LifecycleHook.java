/*
 * Callback contract for create, resume and pause events, each given a Context.
 */
package app.core;

import android.content.Context;

public interface LifecycleHook {
    void onCreate(Context context);
    void onResume(Context context);
    void onPause(Context context);
}
