/*
 * Lifecycle owner that also exposes an AdContextHolder through getSource.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public interface SourceProvider extends LifecycleOwner {
    AdContextHolder getSource();
}
