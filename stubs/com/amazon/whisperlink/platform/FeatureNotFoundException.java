// Stand-in for com.amazon.whisperlink.platform.FeatureNotFoundException (WhisperLink SDK, no Maven coordinates).
// Unchecked: thrown when a platform feature class is registered nowhere.
package com.amazon.whisperlink.platform;

public class FeatureNotFoundException extends RuntimeException {
    public FeatureNotFoundException() {
    }
}
