/*
 * Holds one request target: its executor, listener, label and address, a fresh pending list and a
 * dedicated lock object. The timing fields start at -1 and totalBytes at 0; this class never
 * updates them.
 */
package app.core;

import java.util.LinkedList;

public final class PendingRequest {
    public final RequestExecutor executor;
    public final ConfigSource listener;
    public final String label;
    public final String address;
    public final LinkedList pending;

    public final Object lock = new Object();

    public long lastRequestTime = -1;
    public long lastResponseTime = -1;
    public long totalBytes = 0;
    public long minTime = -1;
    public long maxTime = -1;

    public PendingRequest(
            RequestExecutor executor, ConfigSource listener, String label, String address) {
        this.executor = executor;
        this.listener = listener;
        this.label = label;
        this.address = address;
        this.pending = new LinkedList();
    }
}
