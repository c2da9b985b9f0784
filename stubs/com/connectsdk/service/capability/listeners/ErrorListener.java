// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

/** Receives the failure of a command sent to a device. */
public interface ErrorListener {
    void onError(ServiceCommandError error);
}
