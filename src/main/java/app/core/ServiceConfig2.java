/*
 * Mutable settings holder: the three lists start empty, and the Context, the Short version and
 * every String field start null.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public class ServiceConfig2 {
    public Context context;
    /**
     * final fixes only the list references; callers can still add and remove entries.
     */
    public final ArrayList listeners;
    public String endpoint;
    public final ArrayList sessions;
    public String appKey;
    public Short version;
    public String phase;
    public String token;
    public final ArrayList devices;
    public String region;

    public ServiceConfig2() {
        this.listeners = new ArrayList();
        this.sessions = new ArrayList();
        this.devices = new ArrayList();
        this.version = null;
        this.phase = null;
    }
}
