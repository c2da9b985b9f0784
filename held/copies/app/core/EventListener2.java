/*
 * Callback contract with one method for an incoming MessageEvent and one for an error carried by a
 * MediaPeriod2.
 */
package app.core;

public interface EventListener2 {
    void onMessage(MessageEvent message);

    void onError(MediaPeriod2 period);
}
