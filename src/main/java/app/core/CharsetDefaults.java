/*
 * Exposes DEFAULT_FLAGS as 0. It resolves the UTF-8 charset once when the class loads and discards
 * the result.
 */
package app.core;

import java.nio.charset.Charset;

public abstract class CharsetDefaults {
    public static final int DEFAULT_FLAGS = 0;

    static {
        Charset.forName("UTF-8");
    }
}
