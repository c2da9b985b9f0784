/*
 * Two-argument callback whose accept returns nothing and may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface IoBiConsumer {
    void accept(Object obj, Object obj2) throws IOException;
}
