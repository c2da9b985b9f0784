// Roles moved out of app/core/DispatchRunnable3.java (out of every build): kind 5 (the RequestTracker constructor and the default branch: a request id removed from RequestTracker.pending). Nothing constructs it and RequestTracker exists nowhere. Live kinds kept: 0/1 (MediaControlImpl duration/position), 2 (EcoAirPlaySender's sender loop); 3/4 stay and compile.
package app.core;

final class DispatchRunnable3Roles {
    // ---- kind 5 ctor (RequestTracker) ----
    /**
     * Always kind 5, which the default branch handles.
     */
    public DispatchRunnable3(RequestTracker target, long value, boolean stop) {
        this.kind = 5;
        this.target = target;
        this.value = value;
    }
    // ---- default branch (kind 5, RequestTracker) ----
            default:
                RequestTracker requestTracker = (RequestTracker) this.target;
                long requestId = this.value;
                // Removes this request id from the pending map.
                Object removed = requestTracker.pending.remove(Long.valueOf(requestId));
                if (removed != null) {
                    throw new ClassCastException();
                }
                break;
}
