package app.core;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

/**
 * The app's preferences: the file named after the package, opened once at startup
 * (PreferencesInitializer, or the first screen that finds it unset). The int setters take the value
 * first and the key second, the other setters the key first. Reads before the file is opened fail
 * with a NullPointerException.
 */
public final class PrefsStore {
    public static SharedPreferences sharedPreferences;

    /** The saved-image list (original path and saved copy) is kept as JSON under this key. */
    public static final String KEY_SAVED_IMAGES = "PREFS_LIST_IMAGE_SAVE";

    public static boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static boolean getBool(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static void setBool(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    /** A key never written reads as 0. */
    public static int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public static int getInt(int defValue, String key) {
        return sharedPreferences.getInt(key, defValue);
    }

    public static int getIntOr(int defValue, String key) {
        return getInt(defValue, key);
    }

    public static int getIntWithDefault(int defValue, String key) {
        return getInt(defValue, key);
    }

    public static int getValue(int defValue, String key) {
        return getInt(defValue, key);
    }

    public static int getCounter(String key) {
        return getInt(key);
    }

    public static void putInt(int value, String key) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static void setInt(int value, String key) {
        putInt(value, key);
    }

    public static void saveInt(String key, int value) {
        putInt(value, key);
    }

    /** A key never written reads as 0. */
    public static long getLong(String key) {
        return sharedPreferences.getLong(key, 0L);
    }

    /**
     * Reads a value stored as an int (the remote-config timings such as TIME_SHOW_RATE_CAST_SUS
     * are written with putInt), widened to long for the millisecond arithmetic of the callers.
     */
    public static long getLong(int defValue, String key) {
        return getInt(defValue, key);
    }

    public static void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /** A key never written reads as the empty string. */
    public static String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /** The IP address remembered for a device, stored under its friendly name plus "IP". */
    public static String getSavedAddress(String friendlyName) {
        return getString(friendlyName + "IP");
    }

    /** An int config value (value first, like putInt). A null value writes nothing. */
    public static void put(Integer value, String key) {
        if (value != null) {
            putInt(value, key);
        }
    }

    /** A text value such as a paywall config's JSON (key first, like putString). */
    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void save(List items) {
        putString(KEY_SAVED_IMAGES, new Gson().toJson(items));
    }

    public static void saveImageList(List items) {
        save(items);
    }
}
