/*
 * Marker interface adding nothing beyond Closeable's close.
 */
package app.core;

import java.io.Closeable;

public interface CloseableHandle extends Closeable {
}
