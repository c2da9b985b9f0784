/*
 * Builds the platform's decorated custom-view notification style and returns it as a
 * Notification.Style.
 */
package app.core;

import android.app.Notification;

public abstract class NotificationStyles {
    public static Notification.Style createCustomStyle() {
        Notification.DecoratedCustomViewStyle style = new Notification.DecoratedCustomViewStyle();
        return (Notification.Style) style;
    }
}
