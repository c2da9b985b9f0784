/*
 * Runs one of three background jobs, chosen by the type each constructor sets. The first sends an
 * HTTP GET or POST whose outcome completes a JobHolder. The second forwards a load-error event to
 * a listener. The third fetches user properties remotely and hands them to a thread waiting on an
 * AtomicReference. The seven generic fields hold different values per type, so each constructor
 * defines the mapping and run casts them back. The HTTP and property branches turn the failures
 * they catch into results instead of throwing.
 */
package app.core;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object param1;
    public final Object param3;
    public final boolean flag;
    public final Object param2;
    public final Object param4;

    /**
     * Type 0: param1 is the URL, param2 the optional Content-Type, param3 the holder to complete
     * and param4 the POST body. flag selects POST over the default GET.
     */
    public TaskRunnable2(HttpRequester requester, String url, JobHolder completer, boolean post, String contentType, byte[] body) {
        this.type = 0;
        this.target = requester;
        this.param1 = url;
        this.param3 = completer;
        this.flag = post;
        this.param2 = contentType;
        this.param4 = body;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Performs an HTTP request and completes the holder with the response or the failure.
                HttpRequester requester = (HttpRequester) this.target;
                String url = (String) this.param1;
                JobHolder completer = (JobHolder) this.param3;
                boolean post = this.flag;
                String contentType = (String) this.param2;
                byte[] body = (byte[]) this.param4;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
                    Objects.requireNonNull(connection);
                    // If a cancellation future exists, it runs a DispatchRunnable built over this
                    // connection on the requester's executor.
                    DispatchRunnable onCancel = new DispatchRunnable(18, connection);
                    ExecutorService executor = requester.executor;
                    ListenableTask cancellation = completer.cancellationFuture;
                    if (cancellation != null) {
                        cancellation.addListener(onCancel, executor);
                    }
                    connection.setRequestProperty("User-Agent", requester.userAgent);
                    // One timeout, narrowed to int, bounds both the connect and each read.
                    int timeout = (int) requester.timeoutMs;
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    if (post) {
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        if (contentType != null) {
                            connection.setRequestProperty("Content-Type", contentType);
                        }
                        OutputStream outputStream = connection.getOutputStream();
                        // try-with-resources flushes and closes the buffered stream, so the body
                        // is fully sent before the response code is requested.
                        try (OutputStream out = new BufferedOutputStream(outputStream)) {
                            out.write(body);
                        }
                    }
                    int responseCode = connection.getResponseCode();
                    byte[] bytes;
                    // Status 400 and above is read from the error stream, so HTTP errors still
                    // complete normally with their code and body.
                    try (InputStream inputStream = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
                         ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                        // The error stream can be null when there is no body; for example, a 404
                        // without a body becomes HttpResult(404, empty array).
                        if (inputStream != null) {
                            byte[] buffer = new byte[4096];
                            int read;
                            while ((read = inputStream.read(buffer)) != -1) {
                                stream.write(buffer, 0, read);
                            }
                            bytes = stream.toByteArray();
                        } else {
                            bytes = new byte[0];
                        }
                    }
                    completer.set(new HttpResult(responseCode, bytes));
                } catch (SocketTimeoutException e) {
                    String message = e.getMessage();
                    completer.setException(new TimeoutException("Timeout: " + message));
                } catch (Throwable e) {
                    completer.setException(e);
                } finally {
                    // disconnect runs on every path once a connection exists, including after
                    // failures.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
            case 1: {
                // param1 pairs the window index with the period id. The remaining fields go
                // straight to the listener, with flag as the canceled argument.
                Pair pair = (Pair) this.param1;
                int windowIndex = (Integer) pair.first;
                PeriodId periodId = (PeriodId) pair.second;
                ((LoadEventListener) ((EventDispatcher) this.target).owner.listener)
                        .onLoadError(windowIndex, periodId, (LoadInfo) this.param2, (LoadData) this.param3, (IOException) this.param4, this.flag);
                return;
            }
            default: {
                // Loads the user properties into the reference and wakes up the waiting thread.
                AtomicReference reference = (AtomicReference) this.target;
                // Holding the reference's monitor gives the waiting thread a complete value, and
                // the notify in the finally block requires it.
                synchronized (reference) {
                    try {
                        ServiceClient client = (ServiceClient) this.param4;
                        RemoteService service = client.service;
                        if (service != null) {
                            // No app id is passed, so the first branch is always taken.
                            if (TextUtils.isEmpty(null)) {
                                ClientInfo clientInfo = (ClientInfo) this.param3;
                                reference.set(service.getUserProperties((String) this.param1, (String) this.param2, this.flag, clientInfo));
                            } else {
                                reference.set(service.getUserPropertiesForApp(null, (String) this.param1, (String) this.param2, this.flag));
                            }
                            // onServiceUsed is called only after a successful remote call.
                            client.onServiceUsed();
                        } else {
                            Logger logger = ((ServiceContainer) client.host).logger;
                            ServiceContainer.checkInitialized(logger);
                            logger.errorLog.log("(legacy) Failed to get user properties; not connected to service",
                                    null, (String) this.param1, (String) this.param2);
                            // Without a service connection, the waiter receives an empty list
                            // rather than an unset reference.
                            reference.set(Collections.EMPTY_LIST);
                        }
                    } catch (RemoteException e) {
                        Logger logger = ((ServiceContainer) ((ServiceClient) this.param4).host).logger;
                        ServiceContainer.checkInitialized(logger);
                        logger.errorLog.log("(legacy) Failed to get user properties; remote exception",
                                null, (String) this.param1, e);
                        ((AtomicReference) this.target).set(Collections.EMPTY_LIST);
                    } finally {
                        // notify runs even when the call throws, so the waiter is woken on every
                        // path. An unchecked exception still propagates afterwards and leaves the
                        // reference unchanged.
                        reference.notify();
                    }
                }
                return;
            }
        }
    }

    /**
     * Type 2: param1 and param2 are the two strings sent to the service, param3 the client info
     * and param4 the client. flag is the include-internal argument.
     */
    public TaskRunnable2(ServiceClient client, AtomicReference reference, String key, String name, ClientInfo clientInfo, boolean includeInternal) {
        this.type = 2;
        this.target = reference;
        this.param1 = key;
        this.param2 = name;
        this.param3 = clientInfo;
        this.flag = includeInternal;
        this.param4 = client;
    }

    /**
     * Type 1: the fields carry the load-error arguments for the dispatcher's listener.
     */
    public TaskRunnable2(EventDispatcher dispatcher, Pair pair, LoadInfo loadInfo, LoadData loadData, IOException error, boolean canceled) {
        this.type = 1;
        this.target = dispatcher;
        this.param1 = pair;
        this.param2 = loadInfo;
        this.param3 = loadData;
        this.param4 = error;
        this.flag = canceled;
    }
}
