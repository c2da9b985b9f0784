/*
 * Holds two shared lock objects, created when the class loads together with the static block
 * below.
 */
package app.core;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

public abstract class CastNamespaces {
    public static final LockObject LOCK_PRIMARY = new LockObject();
    public static final LockObject LOCK_SECONDARY = new LockObject();

    static {
        // A missing or badly named UTF-8 charset is caught and ignored, so class loading
        // continues.
        try {
            Charset.forName("UTF-8");
        } catch (IllegalCharsetNameException e) {
        } catch (UnsupportedCharsetException e) {
        }
        String prefix = String.valueOf("urn:x-cast:");
        String namespace = String.valueOf("com.google.cast.multizone");
        // The namespace is concatenated onto the urn:x-cast: prefix only when it is non-empty.
        if (namespace.length() != 0) {
            prefix.concat(namespace);
        } else {
            new String(prefix);
        }
    }
}
