// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.discovery;

import java.util.Arrays;
import java.util.List;

/** A set of capabilities ("MediaPlayer.Play.Video", "MediaControl.Any", ...) a device must all offer. */
public class CapabilityFilter {
    private final List<String> capabilities;

    public CapabilityFilter(String... capabilities) {
        this.capabilities = Arrays.asList(capabilities);
    }

    public List<String> getCapabilities() {
        return capabilities;
    }

    public boolean matches(List<String> offered) {
        return offered.containsAll(capabilities);
    }
}
