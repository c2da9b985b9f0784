package app.core;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Per-day usage store of the Firebase copy (ComponentFactory4 kind 1 builds one from a context and
 * a name). Every set-valued key holds the days it was seen on, as dayKey strings, and TOTAL_KEY the
 * number of keys kept for today (AppInitFunction index 5 prunes the store to today's entries).
 */
public final class SessionDefaults {
    public static final Preferences.Key<Long> TOTAL_KEY = PreferencesKeys.longKey("total");

    public final Context context;
    public final String name;

    public SessionDefaults(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /** The UTC calendar day of millis as "yyyy-MM-dd". */
    public static String dayKey(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
