/*
 * Adapts MediaRouter volume callbacks to a MediaRouteListener. Set requests go to onRouteAdded and
 * update requests go to onRouteRemoved, each passing the route and the integer on unchanged.
 */
package app.core;

import android.media.MediaRouter;

public final class VolumeCallbackAdapter extends MediaRouter.VolumeCallback {
    public final MediaRouteListener delegate;

    public VolumeCallbackAdapter(MediaRouteListener mediaRouteListener) {
        this.delegate = mediaRouteListener;
    }

    @Override
    public final void onVolumeSetRequest(MediaRouter.RouteInfo routeInfo, int i) {
        this.delegate.onRouteAdded(routeInfo, i);
    }

    @Override
    public final void onVolumeUpdateRequest(MediaRouter.RouteInfo routeInfo, int i) {
        this.delegate.onRouteRemoved(routeInfo, i);
    }
}
