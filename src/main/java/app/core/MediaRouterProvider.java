/*
 * Returns the platform MediaRouter2 for a context; that class exists from Android API level 30.
 */
package app.core;

import android.content.Context;
import android.media.MediaRouter2;

public abstract class MediaRouterProvider {
    public static MediaRouter2 getMediaRouter(Context context) {
        return MediaRouter2.getInstance(context);
    }
}
