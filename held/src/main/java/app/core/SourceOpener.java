/*
 * Single-method interface whose open call returns a u and may throw IOException.
 */
package app.core;

import app.core.u;

import java.io.IOException;

public interface SourceOpener {
    u open() throws IOException;
}
