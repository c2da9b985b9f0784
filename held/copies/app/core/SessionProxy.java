package app.core;

import android.os.IBinder;

/**
 * A proxy for a {@link RemoteSession}.
 */
public final class SessionProxy extends AbstractBinderProxy implements RemoteSession {
    /**
     * Only forwards its three arguments to AbstractBinderProxy.
     */
    public SessionProxy(IBinder binder, String str, int i) {
        super(binder, str, i);
    }
}
