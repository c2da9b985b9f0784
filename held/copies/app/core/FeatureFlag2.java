/*
 * Abstract flag that adds every new instance to the shared static REGISTRY and reports itself
 * enabled when its key is in FlagStore.enabledFlags; availability is left to subclasses.
 */
package app.core;

import android.os.Build;

import java.util.HashSet;

public abstract class FeatureFlag2 implements FlagProvider {

    public static final HashSet REGISTRY = new HashSet();
    public final String name;
    public final String key;

    public FeatureFlag2(String str, String str2) {
        this.name = str;
        this.key = str2;
        REGISTRY.add(this);
    }

    public abstract boolean isAvailable();

    public boolean isEnabled() {
        HashSet hashSet = FlagStore.enabledFlags;
        if (hashSet.contains(this.key)) {
            return true;
        }
        // On eng and userdebug builds a ":dev" suffixed key also enables the flag, e.g. key "x"
        // matches "x:dev"; release builds ignore such entries.
        return ("eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE)) && hashSet.contains(this.key + ":dev");
    }
}
