// Stand-in for go.Seq, the gomobile bind runtime that the generated gardario.* bindings call (no Maven
// coordinates). The Go library behind those bindings is not built for this host, so no native library is
// loaded: touch() does nothing and every native method of the bindings throws UnsatisfiedLinkError,
// which the app's callers catch. The reference counting below only keeps the Java-side bookkeeping.
package go;

import java.util.HashMap;
import java.util.Map;

public final class Seq {
    private static final Map<Integer, Integer> goRefCounts = new HashMap<>();

    private Seq() {
    }

    /** A Java handle of a Go object, identified by its refnum. */
    public interface Proxy {
        int incRefnum();
    }

    /** Makes sure the bridge is set up before a bindings package initialises; nothing to set up here. */
    public static void touch() {
    }

    /** Counts one more Go-side reference to the object behind refnum. */
    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        Integer count = goRefCounts.get(refnum);
        goRefCounts.put(refnum, count == null ? 1 : count + 1);
    }

    /** Registers a Java proxy for the Go object behind refnum. */
    public static synchronized void trackGoRef(int refnum, Proxy proxy) {
        if (!goRefCounts.containsKey(refnum)) {
            goRefCounts.put(refnum, 0);
        }
    }
}
