// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.capability.listeners;

/** Receives the answer of a command sent to a device; callbacks arrive on the main thread. */
public interface ResponseListener<T> extends ErrorListener {
    void onSuccess(T object);
}
