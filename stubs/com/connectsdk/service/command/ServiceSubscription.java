// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.command;

/** A running subscription to a device state (play state, volume, mute); unsubscribe() ends it. */
public interface ServiceSubscription<T> {
    void unsubscribe();
}
