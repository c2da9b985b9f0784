/*
 * Wraps a SessionBinder as a CastChannel. The constructor builds a SessionComponent from the
 * context, name and fresh SessionOptions. It takes the binder from that component's lazy provider
 * and registers a SessionCallback that reports to the logger. send, refresh and close forward
 * straight to that binder.
 */
package app.core;

import android.content.Context;

public final class CastConnection implements CastChannel {
    public final long sessionId;
    public final SessionBinder session;

    public CastConnection(long sessionId, Context context, EventLogger logger, AdsComponents components, String name) {
        this.sessionId = sessionId;
        AdsComponents selfRef = components.selfRef;
        // Fail fast on null arguments
        context.getClass();
        SessionOptions options = new SessionOptions();
        name.getClass();
        SessionComponent component = new SessionComponent(selfRef, context, name, options);
        this.session = (SessionBinder) ((LazyProvider) component.sessionProvider).get();
        this.session.setCallback(new SessionCallback(this, logger));
    }

    @Override
    public void send(CastDevice2 messageData) {
        session.send(messageData);
    }

    @Override
    public void refresh() {
        // Each refresh sends a new request built with a null argument.
        RefreshRequest request = new RefreshRequest(null);
        session.refresh(request);
    }

    @Override
    public void close() {
        session.close();
    }
}
