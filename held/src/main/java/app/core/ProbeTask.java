/*
 * Checks whether a host and port answer and whether the device there is one the app supports, then
 * reports exactly one result through ProbeSupport.report unless the probe returns early on
 * cancellation. A raw socket connect runs first, then a Client connects and its info gives the
 * name, device ID, model and a hex feature mask. The shared AtomicBoolean flags and the
 * AtomicReference let other code see the client and the progress, and cancel the probe. Whatever
 * the outcome, the finally block cancels the timeout task and closes the client.
 */
package app.core;

import gardario.Client;
import gardario.Receiver;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;

public final class ProbeTask implements Runnable {
    public final String host;
    public final int port;
    public final AtomicReference resultRef;
    public final AtomicBoolean cancelled;
    public final AtomicBoolean connected;
    public final ScheduledFuture timeoutTask;
    public final CallbackAction callback;
    public final String fallbackName;

    public ProbeTask(
            String host,
            int port,
            AtomicReference resultRef,
            AtomicBoolean cancelled,
            AtomicBoolean connected,
            ScheduledFuture timeoutTask,
            long delay,
            CallbackAction callback,
            String fallbackName
    ) {
        ExecutorService executor = ProbeSupport.executor;
        this.host = host;
        this.port = port;
        this.resultRef = resultRef;
        this.cancelled = cancelled;
        this.connected = connected;
        this.timeoutTask = timeoutTask;
        this.callback = callback;
        this.fallbackName = fallbackName;
    }

    @Override
    public final void run() {
        ExecutorService executor = ProbeSupport.executor;
        ErrorMetadata device = null;
        Client client = null;
        try {
            // A plain TCP connect first, so an unreachable port is reported without opening the client.
            String portError;
            try {
                Socket socket = new Socket();
                try {
                    // Gives up after 700 milliseconds, which surfaces as SocketTimeoutException.
                    socket.connect(new InetSocketAddress(host, port), 700);
                } catch (Throwable t) {
                    // Closes the socket with the failure attached, then rethrows so the catches
                    // below pick the error label.
                    CloseableKt.closeFinally(socket, t);
                    throw t;
                }
                socket.close();
                portError = null;
            } catch (SocketTimeoutException e) {
                portError = "port_timeout";
            } catch (Exception e) {
                portError = "port: ".concat(e.getClass().getSimpleName());
            }

            // The early return still runs the finally block, so the timeout task is cancelled.
            if (portError != null) {
                ProbeSupport.report(cancelled, callback, new PortLabelOpen(portError));
                return;
            }

            client = new Client(host, port);
            // Stored before the blocking connect, so holders of resultRef can reach the client
            // while it connects.
            resultRef.set(client);
            // A cancelled probe returns without reporting anything, and the finally block closes
            // the client.
            if (cancelled.get()) {
                return;
            }
            client.connect();
            connected.set(true);
            if (cancelled.get()) {
                return;
            }

            Receiver receiver = client.info();
            AppLogCompanion companion = AppLog.Companion;
            String name = receiver.getName();
            if (StringsKt.isBlank(name)) {
                name = fallbackName;
            }

            String deviceID = receiver.getDeviceID();
            String model = receiver.getModel();
            String featuresHex = receiver.getFeaturesHex();
            boolean unsupported = receiver.getUnsupported();
            if (!unsupported) {
                // Example: " 0x1F " is trimmed to "0x1F", loses its prefix in either letter case
                // and leaves "1F" for NumberParser to read.
                String trimmed = StringsKt.trim(featuresHex).toString();
                HexValue features = NumberParser.parse(16,
                        StringsKt.startsWith(trimmed, "0x", true) ? StringsKt.drop(trimmed, 2) : trimmed);
                // Text that fails to parse leaves device null, so NoResult is reported.
                if (features != null) {
                    // If both the receiver name and fallbackName are blank, the host is shown as
                    // the name.
                    String displayName = StringsKt.isBlank(name) ? host : name;
                    ErrorMetadata candidate = new ErrorMetadata(displayName, host, port, deviceID, model, features.value);
                    if (candidate.isSupported()) {
                        device = candidate;
                    }
                }
            }

            // NoResult covers devices flagged unsupported, unparsable features and candidates that
            // fail isSupported.
            ProbeSupport.report(cancelled, callback, device != null ? new StatusReport(device) : NoResult.INSTANCE);
        } catch (Throwable e) {
            String message = e.getMessage();
            ProbeSupport.report(cancelled, callback,
                    new PortLabelOpen(message != null ? StringsKt.take(message, 120) : e.getClass().getSimpleName()));
        } finally {
            if (timeoutTask != null) {
                // Passing false cancels the timeout without interrupting a run already in
                // progress.
                timeoutTask.cancel(false);
            }
            if (client != null) {
                try {
                    client.close();
                } catch (Throwable t) {
                    // Any failure from close is wrapped and then dropped, so it cannot replace the
                    // result already reported.
                    ResultKt.createFailure(t);
                }
            }
        }
    }
}
