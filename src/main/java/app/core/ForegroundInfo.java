/*
 * Holds a notification id, a Notification and a foreground service type in final fields, and
 * defines equality, hashing and a text form over all three.
 */
package app.core;

import android.app.Notification;

/**
 * Notification id, notification and foreground service type.
 */
public final class ForegroundInfo {
    public final int mNotificationId;
    public final Notification mNotification;
    public final int mForegroundServiceType;

    /**
     * Initializes {@link ForegroundInfo}
     *
     * @param notificationId          Notification id used by {@link Notification}.
     * @param notification            {@link Notification} to be shown
     * @param foregroundServiceType   Foreground service type
     */
    public ForegroundInfo(int notificationId, Notification notification,
                          int foregroundServiceType) {
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Needs an exact class match; a null argument returns false before the cast.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ForegroundInfo that = (ForegroundInfo) o;

        if (mNotificationId != that.mNotificationId) {
            return false;
        }
        if (mForegroundServiceType != that.mForegroundServiceType) {
            return false;
        }
        // The int checks run first; mNotification must be non-null here, or this throws
        // NullPointerException.
        return mNotification.equals(that.mNotification);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike; for example, id 1 and
        // type 0 give 31, then 961 plus the notification's hash, wrapping on int overflow.
        int result = mNotificationId;
        result = 31 * result + mForegroundServiceType;
        result = 31 * result + mNotification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundInfo{"
                + "mNotificationId=" + mNotificationId
                + ", mForegroundServiceType=" + mForegroundServiceType
                + ", mNotification=" + mNotification
                + '}';
    }
}
