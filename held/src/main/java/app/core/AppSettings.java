package app.core;

/**
 * The free cast quota. IS_LIMIT_TIME, MAX_TIME_CAST come from remote config at start-up;
 * COUNT_TIME_CAST counts the casts started so far (the library screens add one per cast).
 */
public final class AppSettings {

    public static final int getCastCount() {
        return PrefsStore.getInt(0, "COUNT_TIME_CAST");
    }

    public static final boolean isLimitEnabled() {
        return PrefsStore.getBool("IS_LIMIT_TIME", false);
    }

    // With no stored maximum, two free casts are allowed.
    public static final boolean hasRemainingQuota() {
        return getCastCount() < PrefsStore.getInt(2, "MAX_TIME_CAST");
    }
}
