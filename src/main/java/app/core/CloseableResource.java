/*
 * Abstract base that marks subclasses as Closeable and declares no members of its own.
 */
package app.core;

import java.io.Closeable;

public abstract class CloseableResource implements Closeable {
}
