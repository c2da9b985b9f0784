/*
 * A background task that tests whether host:port accepts a TCP connection and records the result
 * in the static state of ConnectionCache. When filterEnabled is set, a configured filter can veto
 * the host, and the task then only removes it from inFlight. Otherwise it connects with a 1200 ms
 * timeout, clears the inFlight entry, and stores a ProbeResult only if its generation still
 * matches the cache's current one. Listeners are notified when a host's result is new, when it
 * flips, or when it confirms reachability more than 30 seconds after the previous result.
 */
package app.core;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;

public final class ConnectivityProbe implements Runnable {
    public final boolean filterEnabled;
    public final String host;
    public final int port;
    public final int generation;

    public ConnectivityProbe(boolean filterEnabled, String host, ConnectionCache connectionCache, int port, int generation) {
        this.filterEnabled = filterEnabled;
        this.host = host;
        this.port = port;
        this.generation = generation;
    }

    @Override
    public final void run() {
        boolean filter = this.filterEnabled;
        String host = this.host;
        int port = this.port;
        int generation = this.generation;
        if (filter) {
            AppInitFunction appInitFunction = ConnectionCache.filter;
            // A null filter lets every host through.
            if (appInitFunction != null && !((Boolean) appInitFunction.invoke(host)).booleanValue()) {
                ConnectionCache.inFlight.remove(host);
                return;
            }
        }
        Object runCatching;
        Socket socket;
        try {
            socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(host, port), 1200);
            } catch (Throwable connectError) {
                // If the connect fails, the socket is closed, with any close error added as
                // suppressed, and the connect error is rethrown to the outer catch.
                CloseableKt.closeFinally(socket, connectError);
                throw connectError;
            }
            socket.close();
            runCatching = Boolean.TRUE;
        } catch (Throwable error) {
            runCatching = ResultKt.createFailure(error);
        }
        // Any exception, such as a timeout or an unresolved host, becomes a failure result and so
        // reads as unreachable.
        boolean reachable = ((Boolean) (runCatching instanceof kotlin.Result.Failure ? Boolean.FALSE : runCatching)).booleanValue();
        // The entry is removed before the generation check, so an outdated probe still clears its
        // in-flight entry.
        ConnectionCache.inFlight.remove(host);
        // Results of an outdated probe round are discarded
        if (ConnectionCache.generation.get() == generation) {
            long currentTimeMillis = System.currentTimeMillis();
            // put returns the previous result, which decides below whether listeners hear about
            // this one.
            ProbeResult probeResult = (ProbeResult) ConnectionCache.results.put(host, new ProbeResult(reachable, currentTimeMillis, generation, port, filter));
            // Still reachable, but the previous result is older than 30 seconds
            boolean stale = probeResult != null && reachable && probeResult.reachable && currentTimeMillis - probeResult.timestamp > 30000;
            // Example: a previous reachable result that is 45000 ms old, followed by a new
            // reachable one, notifies listeners; at 20000 ms old it does not.
            if (probeResult == null || probeResult.reachable != reachable || stale) {
                Iterator<Callback2> it = ((CopyOnWriteArraySet<Callback2>) ConnectionCache.listeners).iterator();
                while (it.hasNext()) {
                    try {
                        // A listener that throws is caught, so the remaining listeners still run.
                        it.next().invoke();
                    } catch (Throwable listenerError) {
                        ResultKt.createFailure(listenerError);
                    }
                }
            }
        }
    }
}
