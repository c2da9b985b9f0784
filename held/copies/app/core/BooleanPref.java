/*
 * Lazily caches one boolean preference: the first read loads it by key with the given default, and
 * writes go through apply and also update the cache.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;

import android.content.SharedPreferences;

public final class BooleanPref {

    public final PreferenceStore prefs;
    public final String key;
    public final boolean defaultValue;
    public boolean value;
    public boolean loaded;

    public BooleanPref(PreferenceStore prefs, String key, boolean defaultValue) {
        this.prefs = prefs;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean getValue() {
        if (!loaded) {
            boolean defaultValue = this.defaultValue;
            // setValue never sets loaded, so a read that follows a write, with no earlier read,
            // still fetches from storage.
            loaded = true;
            value = prefs.getPreferences().getBoolean(key, defaultValue);
        }
        return value;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = prefs.getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
        this.value = value;
    }
}
