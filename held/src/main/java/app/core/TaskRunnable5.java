/*
 * Runs one deferred action chosen by kind: kind 0 updates a SessionHolder's pending id and data
 * under the session lock, and any other kind forwards the stored timestamp, extra, name and value
 * to an EventSink.
 */
package app.core;

public final class TaskRunnable5 implements Runnable {
    public final Object target;
    public final long timestamp;
    public final int kind;
    public final String name;
    public final String value;
    public final Object extra;

    public TaskRunnable5(Object target, String name, String value, Object extra, long timestamp, int kind) {
        this.kind = kind;
        this.name = name;
        this.value = value;
        this.extra = extra;
        this.timestamp = timestamp;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            {
                SessionHolder sessionHolder = (SessionHolder) target;
                String id = value;
                String label = name;
                // A null name clears pending data, but only when no id is pending or the pending
                // id equals this one; with pending id "a" and id "b" the session stays unchanged.
                if (label == null) {
                    Session session = sessionHolder.session;
                    session.getLock().lock();
                    try {
                        String current = session.pendingId;
                        if (current == null || current.equals(id)) {
                            session.pendingId = id;
                            session.pendingData = null;
                        }
                    } finally {
                        session.getLock().unlock();
                    }
                } else {
                    // A non-null name stores new SessionData built from timestamp, extra and name,
                    // and replaces any pending id with this one.
                    String extra = (String) this.extra;
                    SessionData sessionData = new SessionData(timestamp, extra, label);
                    Session session = sessionHolder.session;
                    session.getLock().lock();
                    try {
                        String current = session.pendingId;
                        if (current != null) current.equals(id);
                        session.pendingId = id;
                        session.pendingData = sessionData;
                    } finally {
                        session.getLock().unlock();
                    }
                }
                return;
            }
            default:
            {
                // For any kind other than 0, target must be an EventSink or the cast throws.
                EventSink sink = (EventSink) target;
                Object extra = this.extra;
                sink.record(timestamp, extra, name, value);
                return;
            }
        }
    }
}
