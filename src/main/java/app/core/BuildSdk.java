/*
 * Reads Build.VERSION.SDK_INT once, by reflection, into sdkVersion. It leaves null when the class
 * or field can't be read or the value isn't an Integer.
 */
package app.core;

import java.lang.reflect.Field;

public abstract class BuildSdk {
    public static final Integer sdkVersion;

    static {
        Integer versionInt;
        try {
            Class buildVersion = Class.forName("android.os.Build$VERSION");
            Field sdkIntField = buildVersion.getField("SDK_INT");
            Object obj = sdkIntField.get(null);
            if (obj instanceof Integer) {
                versionInt = (Integer) obj;
            } else {
                versionInt = null;
            }
        } catch (Throwable e) {
            versionInt = null;
        }
        Integer result = null;
        // Zero or negative values also yield null, so callers see either a positive level or null.
        if (versionInt != null && versionInt.intValue() > 0) {
            result = versionInt;
        }
        sdkVersion = result;
    }
}
