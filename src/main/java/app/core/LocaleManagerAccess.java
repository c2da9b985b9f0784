package app.core;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class LocaleManagerAccess {
    /**
     * The argument must be a LocaleManager, or the cast throws ClassCastException.
     */
    public static LocaleList getApplicationLocales2(Object obj) {
        return ((LocaleManager) obj).getApplicationLocales();
    }

    public static void setApplicationLocales2(Object obj, LocaleList list) {
        ((LocaleManager) obj).setApplicationLocales(list);
    }
}
