// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.discovery;

/** A way of looking for TVs; it reports what it finds to the DiscoveryManager. */
public interface DiscoveryProvider {
    void start();

    void stop();

    /** Stops, forgets what it found and starts again. */
    void restart();

    /** Looks once more, now. */
    void rescan();
}
