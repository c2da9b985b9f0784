// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served by Maven Central).
// Plain: remote config returns the app's own defaults. Nothing is fetched from any server; fetchAndActivate
// completes at once and the getters read the values the app set with setDefaultsAsync.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static volatile FirebaseRemoteConfig instance;

    /** The defaults as text: byte arrays are decoded with the platform charset, other values through toString(). */
    private volatile Map<String, String> values = new HashMap<>();

    private volatile FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            synchronized (FirebaseRemoteConfig.class) {
                if (instance == null) {
                    instance = new FirebaseRemoteConfig();
                }
            }
        }
        return instance;
    }

    /** Keeps the settings; with nothing fetched, the minimum fetch interval has no effect. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the given map. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        values = map;
        return Tasks.forResult(null);
    }

    /** Completes at once with true: the defaults are the active values. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.TRUE);
    }

    /** "" when the key has no default. */
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** true for "true" (any case) or "1"; false otherwise, also when the key has no default. */
    public boolean getBoolean(String key) {
        String value = values.get(key);
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    /** 0.0 when the key has no default or its value is not a number. */
    public double getDouble(String key) {
        String value = values.get(key);
        if (value == null) {
            return 0.0d;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }
}
