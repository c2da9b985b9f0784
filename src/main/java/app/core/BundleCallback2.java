/*
 * Receives a named event together with its parameters in a Bundle.
 */
package app.core;

import android.os.Bundle;

public interface BundleCallback2 {
    void onEventReceived(String eventName, Bundle params);
}
