/*
 * Holds per-process session state: lazily supplied session id, tracker and uuid values plus the
 * process id, and adds an entry mapping the session id to this process's pid and uuid onto a given
 * map.
 */
package app.core;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StatusHolder {
    public final Context appContext;
    public final LazyValue2 tracker;
    public final LazyValue2 sessionId;
    public boolean initialized;
    public final int pid;
    public final LazyValue2 uuid;

    public StatusHolder(Context appContext, UuidGenerator uuidGenerator) {
        ParamChecks.notNull(appContext, "appContext");
        ParamChecks.notNull(uuidGenerator, "uuidGenerator");
        this.appContext = appContext;
        // Session id and tracker come from two LazyStateSupplier instances over this holder, told
        // apart only by the 0 or 1 argument.
        this.sessionId = new LazyValue2(new LazyStateSupplier(this, 0));
        this.pid = android.os.Process.myPid();
        UuidSupplier uuidSupplier = new UuidSupplier(8, uuidGenerator);
        this.uuid = new LazyValue2(uuidSupplier);
        this.tracker = new LazyValue2(new LazyStateSupplier(this, 1));
    }

    public final String getSessionId() {
        return (String) sessionId.getValue();
    }

    public final Map addSessionHeaders(Map map) {
        LazyValue2 uuid = this.uuid;
        // A non-null map is copied, the session entry is put (replacing an equal key), and a
        // read-only copy is returned; null gives a one-entry map.
        if (map != null) {
            LinkedHashMap linkedMap = MapHelpers.toMutableMap(map);
            linkedMap.put(this.getSessionId(), new ProcessData(android.os.Process.myPid(), (String) uuid.getValue()));
            return MapHelpers.toReadOnlyMap(linkedMap);
        } else {
            String sessionId = this.getSessionId();
            ProcessData processData = new ProcessData(android.os.Process.myPid(), (String) uuid.getValue());
            return MapHelpers.mapOf(new Pair2(sessionId, processData));
        }
    }
}
