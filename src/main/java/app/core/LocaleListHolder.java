/*
 * Value wrapper around a LocaleList. Equality, hash and string form all come from the wrapped
 * list, so two holders are equal exactly when their lists are equal.
 */
package app.core;

import android.os.LocaleList;

public final class LocaleListHolder {
    public final LocaleList locales;

    public LocaleListHolder(LocaleList localeList) {
        this.locales = localeList;
    }

    public final boolean equals(Object object) {
        if (!(object instanceof LocaleListHolder)) {
            return false;
        }
        object = ((LocaleListHolder)object).locales;
        return this.locales.equals(object);
    }

    public final int hashCode() {
        return this.locales.hashCode();
    }

    public final String toString() {
        return this.locales.toString();
    }
}
