// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served by Maven Central).
// No server is reached: fetchAndActivate reads, as the console's values, the properties file that the system
// property remote.config names (none set: no values) and completes at once; the getters read those values,
// and the defaults the app set with setDefaultsAsync for keys the file lacks.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class FirebaseRemoteConfig {
    private static volatile FirebaseRemoteConfig instance;

    /** The defaults as text: byte arrays are decoded with the platform charset, other values through toString(). */
    private volatile Map<String, String> values = new HashMap<>();

    /** The console's values, read from the remote.config file by fetchAndActivate. */
    private volatile Properties fetched = new Properties();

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

    /** Reads the remote.config file and completes at once with true; a file that can't be read fails the task. */
    public Task<Boolean> fetchAndActivate() {
        Properties read = new Properties();
        String file = System.getProperty("remote.config");
        if (file != null) {
            try (Reader in = new FileReader(file)) {
                read.load(in);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        fetched = read;
        return Tasks.forResult(Boolean.TRUE);
    }

    /** The fetched value, else the default; null when the key has neither. */
    private String value(String key) {
        String value = fetched.getProperty(key);
        return value != null ? value : values.get(key);
    }

    /** "" when the key has no value. */
    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    /** true for "true" (any case) or "1"; false otherwise, also when the key has no value. */
    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    /** 0.0 when the key has no value or its value is not a number. */
    public double getDouble(String key) {
        String value = value(key);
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
