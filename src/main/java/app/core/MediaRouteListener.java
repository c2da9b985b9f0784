/*
 * Callbacks for a media route being added or removed, with its index.
 */
package app.core;

import android.media.MediaRouter;

public interface MediaRouteListener {

  void onRouteAdded(MediaRouter.RouteInfo info, int index);

  void onRouteRemoved(MediaRouter.RouteInfo info, int index);
}
