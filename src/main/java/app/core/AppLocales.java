package app.core;

import android.os.LocaleList;

import java.util.Locale;

public final class AppLocales {

    public static final AppLocales EMPTY;

    public final LocaleListHolder wrapped;

    /**
     * Constructs an {@code AppLocales} with the given {@code LocaleListHolder}.
     *
     * @param wrapped The {@code LocaleListHolder} to wrap.
     */
    public AppLocales(LocaleListHolder wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Returns an {@code AppLocales} object that wraps the given locale tags,
     * or {@link #EMPTY} if the input is null or empty.
     *
     * @param languageTags A comma-separated list of language tags.
     * @return An {@code AppLocales} object that wraps the given locale tags.
     * @see java.util.Locale#forLanguageTag(String)
     */
    public static AppLocales forLanguageTags(String languageTags) {
        if (languageTags == null || languageTags.isEmpty()) {
            return EMPTY;
        }

        // Limit -1 keeps trailing empty entries, so "en," yields two tags. Tags are not trimmed.
        String[] tags = languageTags.split(",", -1);
        Locale[] locales = new Locale[tags.length];
        for (int i = 0; i < locales.length; i++) {
            locales[i] = Locale.forLanguageTag(tags[i]);
        }
        // LocaleList rejects a locale listed twice with IllegalArgumentException, so repeated tags
        // fail here.
        LocaleList localeList = new LocaleList(locales);
        return new AppLocales(new LocaleListHolder(localeList));
    }

    /**
     * Returns {@code true} if the wrapped objects are equal.
     *
     * @param obj The object to be compared with.
     * @return {@code true} if the wrapped objects are equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof AppLocales && wrapped.equals(((AppLocales)obj).wrapped);
    }

    /**
     * Returns the hash code of the wrapped {@code LocaleList}.
     *
     * @return The hash code of the wrapped {@code LocaleList}.
     */
    @Override
    public int hashCode() {
        // hashCode uses the inner LocaleList while equals defers to the holder; the two must agree
        // for hashing to stay consistent.
        return wrapped.locales.hashCode();
    }

    /**
     * Returns the string representation of the wrapped {@code LocaleList}.
     *
     * @return The string representation of the wrapped {@code LocaleList}.
     */
    @Override
    public String toString() {
        return wrapped.locales.toString();
    }

    static {
        // Shared result for null or empty input; it wraps a list with no locales.
        EMPTY = new AppLocales(new LocaleListHolder(new LocaleList(new Locale[0])));
    }
}
