/*
 * Deletes the named SharedPreferences file and returns whether Android reports success.
 */
package app.core;

import android.content.Context;

public abstract class PrefsDeleter {
    public static final boolean deletePreferences(Context context, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        // This call needs API level 24 or higher.
        return context.deleteSharedPreferences(name);
    }
}
