/*
 * Callback for time updates and for typed events that carry a time and data.
 */
package app.core;

public interface RemoteTimeListener {
    void onTimeUpdate(long time);

    void onEvent(long time, Object data, int type);
}
