// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.capability;

/** Base of every capability interface. */
public interface CapabilityMethods {
    enum CapabilityPriorityLevel { VERY_LOW, LOW, NORMAL, HIGH, VERY_HIGH }
}
