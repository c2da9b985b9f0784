// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.etc.helper;

/**
 * Reachability of connected devices. The app sets isBackGround while it is in the background with a
 * device connected; discovery then stops dropping devices that miss a probe.
 */
public class DeviceServiceReachability {
    public static volatile boolean isBackGround;
}
