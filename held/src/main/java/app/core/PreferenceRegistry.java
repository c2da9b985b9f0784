/*
 * Watches SharedPreferences files named in remote config. When the monitor flag is on,
 * loadPreferenceFiles parses the file-list flag into a map, registers one PrefsChangeListener for
 * each file name not seen before and queues a PendingPreferenceUpdate holding the whole map. The
 * listener map and the update list are both guarded by this object's monitor.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class PreferenceRegistry {

    public final Context context;
    public final HashMap preferenceListeners = new HashMap();
    public final ArrayList pendingUpdates = new ArrayList();

    public PreferenceRegistry(Context context) {
        this.context = context;
    }

    public final void loadPreferenceFiles() {
        AdsFlag configFlag = AdsSettings.PREFS_MONITOR_ENABLED;
        ConfigHolder2 firebaseConfig = ConfigHolder2.instance;

        // The flag value is unboxed here, so a null entry would throw NullPointerException.
        if (!(Boolean) firebaseConfig.flags.get(configFlag)) {
            return;
        }

        ConfigUtils rocketEngine = AppComponents2.INSTANCE.configUtils;
        AdsFlag prefKey = AdsSettings.PREFS_MONITOR_FILES;

        String json = (String) firebaseConfig.flags.get(prefKey);
        HashMap params = ConfigUtils.parseMap(json);

        // Register SharedPreferences listeners for all configured files
        for (String fileName : (Set<String>) params.keySet()) {
            synchronized (this) {
                // Names already in the map are skipped, so repeated calls register at most one
                // listener per file.
                if (preferenceListeners.containsKey(fileName)) {
                    continue;
                }

                // The key __default__ selects the app's default preferences; any other key opens
                // the file of that name with mode 0 (private).
                SharedPreferences sharedPreferences =
                        Objects.equals(fileName, "__default__")
                                ? PreferenceManager.getDefaultSharedPreferences(this.context)
                                : this.context.getSharedPreferences(fileName, 0);

                PrefsChangeListener listener = new PrefsChangeListener(this, fileName);

                // The map keeps a strong reference to the listener, which matters because
                // SharedPreferences holds registered listeners only weakly.
                this.preferenceListeners.put(fileName, listener);
                sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
            }
        }

        // Queue an update for the configured preferences
        PendingPreferenceUpdate update = new PendingPreferenceUpdate(params);
        // A new update is queued on every enabled call, even when every file was already
        // registered.
        synchronized (this) {
            pendingUpdates.add(update);
        }
    }

}
