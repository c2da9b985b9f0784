/*
 * Holds a timestamp plus two untyped objects and serves one of two callback roles. Each interface
 * method casts owner and payload to the types its role needs, so an instance built for one role
 * throws ClassCastException if it is used through the other.
 */
package app.core;

import java.util.HashMap;

public final class NativeSessionPreparer implements ResultCallback6, TaskContinuation {
    public final Object owner;
    public final long timestamp;
    public final Object payload;

    @Override
    public void prepareSession(Provider2 provider) {
        String str = (String) owner;
        SessionInfo json = (SessionInfo) payload;
        ((NativeCrashComponent) provider.get()).prepareNativeSession(str, "Crashlytics Android SDK/20.1.0", timestamp, json);
    }

    @Override
    public Object execute(RemoteConfigState state) {
        final FetchHandler fetchHandler = (FetchHandler) owner;
        HashMap map = (HashMap) payload;
        return fetchHandler.fetch(state, timestamp, map);
    }

    public NativeSessionPreparer(long timestamp, Object object, Object object2) {
        this.owner = object;
        this.timestamp = timestamp;
        this.payload = object2;
    }
}
