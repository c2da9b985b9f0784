package app.core;

import android.content.Context;

public abstract class PrefsDeleter {
    /**
     * Returns false when the named preferences could not be deleted.
     */
    public static final boolean deletePreferences(Context context, String name) {
        ParamChecks.checkNotNullParam(context, "context");
        ParamChecks.checkNotNullParam(name, "name");
        return context.deleteSharedPreferences(name);
    }
}
