/*
 * Both methods take the manager as Object and cast it to LocaleManager, a platform class that
 * exists only from API level 33. Any other object throws ClassCastException.
 */
package app.core;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class LocaleManagerAccess {
    public static LocaleList getApplicationLocales2(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales2(Object localeManager, LocaleList list) {
        ((LocaleManager) localeManager).setApplicationLocales(list);
    }
}
