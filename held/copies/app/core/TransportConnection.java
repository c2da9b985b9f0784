/*
 * Opens a client connection to a described service on the local device or a remote one, and maps
 * connection failures to coded errors. The connect methods funnel into connectInternal, which
 * records metrics around connectWithRetry. connectWithRetry loops over doConnectOnce, retrying on
 * RetryableException and failing over to another channel on some error codes. doConnectOnce asks
 * getTransport for a transport and records the chosen channel, then opens it and builds the client
 * through clientFactory. On failure it classifies the error with handleConnectError and then
 * handleResponseError. The shared fields client, transport, channel and protocol are read and
 * written under the instance lock, and close() resets client and transport.
 */
package app.core;

import com.amazon.whisperlink.exception.RetryableException;
import com.amazon.whisperlink.exception.WPTException;

import com.amazon.whisperlink.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;
import java.util.Objects;

public class TransportConnection {

    /**
     * Matched as substrings of a failure message in handleConnectError; the first match turns the
     * failure into WPTException code 2 and adds that code to a metric name.
     */
    public static final String[] errorCodes = {"ETIMEDOUT", "EHOSTUNREACH", "ECONNREFUSED"};

    /**
     * The transport used by the {@link #client}.
     * */
    public Transport transport;

    /**
     * Service being connected to; its sid becomes serviceName unless setup sees a callback
     * description.
     */
    public Description2 description;
    /**
     * Null stands for the local device, because setup stores a local device as null.
     */
    public Device device;
    /**
     * Id of the channel last picked by getTransport, set even when no transport was found; it
     * appears in metric names and is what connectWithRetry adds to the excluded list on fail-over.
     */
    public String channel;
    /**
     * Used only as the middle part of metric names, such as CONNECTION_ATTEMPTS_ followed by this
     * value.
     */
    public String serviceName;

    /**
     * Copy of the preferred channel ids, or null when none were given; only connectFiltered reads
     * it, trying the ids in list order.
     */
    public ArrayList channelIds;

    /**
     * Protocol name for the next attempt. connectWithRetry resets it to null before its loop, and
     * handleResponseError replaces it after a 501 response so that the retry uses another
     * protocol.
     */
    public String protocol;
    /**
     * Non-null means a client was built; connectWithRetry then returns it without reconnecting
     * until close() clears it.
     */
    public Object client;
    /**
     * Turns a protocol wrapper into the client object through transform; read under the lock in
     * doConnectOnce.
     */
    public Transformer clientFactory;

    // Whether connection metrics are recorded
    public boolean metricsEnabled;

    // Connect to Any destination, So just need the service name
    public TransportConnection(Description2 description, Transformer clientFactory) {
        if (description == null) {
            throw new IllegalArgumentException("Input Description is null");
        }
        if (clientFactory == null) {
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
        }
        // A null device makes setup target the local device, and there is no channel list.
        setup(null, description, clientFactory, null);
        metricsEnabled = true;
    }

    // Connect to specific Device and the Service name
    public TransportConnection(Device device, Description2 description,
            Transformer clientFactory) {
        this(device, description, clientFactory, (List<String>) null);
        metricsEnabled = true;
    }

    // Allows metrics to be turned off
    public TransportConnection(Device device, Description2 description, Transformer clientFactory,
            boolean metricsEnabled) {
        this(device, description, clientFactory, (List<String>) null);
        // Assigned after the delegated constructor runs, so it overrides the true value that
        // constructor sets.
        this.metricsEnabled = metricsEnabled;
    }

    /**
     * Device, description and factory are all required here; a null or empty channelIds ends up
     * stored as null by setup.
     */
    public TransportConnection(Device device, Description2 description, Transformer clientFactory,
            List<String> channelIds) {
        if (device == null) {
            throw new IllegalArgumentException("Input Device is null");
        }
        if (description == null) {
            throw new IllegalArgumentException("Input Description is null");
        }
        if (clientFactory == null) {
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
        }
        setup(device, description, clientFactory, channelIds);
        metricsEnabled = true;
    }

    // Allows metrics to be turned off
    public TransportConnection(Device device, Description2 description, Transformer clientFactory,
            List<String> channelIds, boolean metricsEnabled) {
        this(device, description, clientFactory, channelIds);
        // Set after delegation so that the caller's choice replaces the default of true.
        this.metricsEnabled = metricsEnabled;
    }

    /**
     * Takes the description and device from the callback, and callback.device may be null for the
     * local device. Unlike the other constructors it does not assign metricsEnabled, so the field
     * keeps Java's default of false.
     */
    public TransportConnection(DataExporter callback, Transformer clientFactory) {
        if (callback == null) {
            throw new IllegalArgumentException("Input DeviceCallback is null");
        }
        Description2 description = callback.description;
        if (description == null) {
            throw new IllegalArgumentException("Input DeviceCallback has null description");
        }
        if (clientFactory == null) {
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
        }
        setup(callback.device, description, clientFactory, null);
    }

    /**
     * Resets the connection state and normalises the inputs. It drops any existing client and
     * transport references without closing them, so releasing an open transport is left to
     * close(). description must be non-null because its sid is read; every constructor checks this
     * first.
     */
    public final void setup(Device _device,
                       Description2 description,
                       Transformer tServiceClientFactory,
                       List<String> channnelIds) {
        this.client = null;
        this.transport = null;
        this.clientFactory = tServiceClientFactory;
        // Storing a local device as null lets getTransport take its local branch on a null check
        // alone.
        this.device = (_device == null || CastSessionManager.isLocalDevice(_device))
                        ? null : _device;
        this.description = description;
        // A new ArrayList is taken, so later changes to the caller's list do not affect the order
        // connectFiltered iterates; an empty list collapses to null.
        this.channelIds = (channnelIds == null || channnelIds.isEmpty())
                        ? null : new ArrayList(channnelIds);
        // A callback is named after the application's package, while any other service is named
        // after its sid. For example, a non-callback description with sid "svc" gives metric names
        // such as CONNECTION_ATTEMPTS_svc.
        this.serviceName =  CastSessionManager.isCallback(description)
                ? Platform.getPlatform().getAppPackageName()
                : description.sid;
    }

    /**
     * Returns the current client without connecting, so it is null before a successful connect and
     * after close().
     */
    public final synchronized Object getClient() {
        return client;
    }

    /**
     * Only acts when getTransport returned a CacheTransport. In that case it replaces the client
     * field with the entry in the static CacheTransport.clients map for that transport's key,
     * which may be null. For any other transport the current client is returned unchanged.
     * doConnectOnce calls it while holding the lock, and a non-null result lets it skip opening
     * the transport. Example: with serviceName "svc", channel "inet" and no cached entry, the
     * metric name is CLIENT_TWPOCTRANSPORT_ERROR_svc_inet.
     */
    public final Object getCachedClient() {
        if (transport instanceof CacheTransport) {
            Log.debug("Connection", null, "Returning a cache transport for " + description.sid);
            CacheTransport cacheTransport = (CacheTransport) transport;
            client = CacheTransport.clients.get(cacheTransport.key);
            if (client == null) {
                Log.warning("Connection", null,
                        "Unable to get client for TWpObjectCacheTransport: " + ((CacheTransport)transport).key);
                if (metricsEnabled) {
                    String metricSuffix = serviceName + "_" + channel;
                    Log.metric("CLIENT_TWPOCTRANSPORT_ERROR_" + metricSuffix, 1, 1.0);
                }
            }
        }
        return client;
    }

    /**
     * connectionCount is the fail-over count handed down to getTransport, where a negative value
     * is clamped to 0. No channel or filter is used.
     */
    public final synchronized Object connect(int connectionCount) throws TException {
        return connectInternal(null, connectionCount, null);
    }

    /**
     * Same as connect with a fail-over count of 0.
     */
    public final synchronized Object connectDefault() throws TException {
        return connect(0);
    }

    /**
     * connectionFilter must be non-null, since its mode is read first. Outside FILTERED_CHANNELS
     * mode, or without stored channel ids, it makes one filtered attempt. Otherwise each id gets
     * its own connectInternal call, and a failure there does not fail over to other channels.
     * Example: with ids ["a","b"], if "a" fails it is logged and "b" is tried; success on "b"
     * returns that client, and failure on both rethrows the error from "b".
     */
    public final synchronized Object connectFiltered(ConnectionFilter connectionFilter) throws TException {
        Object connectInternal;
        if (!"FILTERED_CHANNELS".equals(connectionFilter.mode)
            || this.channelIds == null || this.channelIds.isEmpty()) {
            connectInternal = connectInternal(null, 0, connectionFilter);
        } else {
            Iterator it = this.channelIds.iterator();
            TException error = null;
            while (it.hasNext()) {
                String str = (String) it.next();
                try {
                    return connectInternal(str, 0, connectionFilter);
                } catch (TException e2) {
                    error = e2;
                    Log.warning("Connection", null, "Connection with " + str + " fails");
                    Log.debug("Connection", error, "Error:");
                }
            }
            if (error == null) {
                throw new TException("Cannot make connection");
            }
            throw error;
        }
        return connectInternal;
    }

    /**
     * Close any established connection. <br>
     * This call is <i>synchronized</i>.
     */
    public final synchronized void close() {
        // close() can be called repeatedly; once transport is null only the client reference is
        // cleared.
        Log.debug("Connection", null, "calling Connection.close for device() "
                + CastSessionManager.describeDevice(device));

        // The transport is closed before the reference is dropped, so the next connect opens a new
        // one instead of reusing it.
        if (transport != null) {
            transport.close();
            transport = null;
        }
        client = null;
    }

    /**
     * Wraps connectWithRetry with attempt, success and failure metrics. excludedList is created
     * fresh for each call, so channels excluded during one call are tried again on the next. On
     * failure it counts one failure for each excluded channel plus one for the last chosen
     * channel. Example: if "inet" was excluded and then "bt" failed, it logs
     * CONNECTION_FAILURE_svc_inet and CONNECTION_FAILURE_svc_bt before rethrowing.
     */
    public final Object connectInternal(
            String connectChannelId,
            int connectFailOverCount,
            ConnectionFilter connectionFilter) throws TException {
        Object connectWithRetry;
        synchronized (this) {
            HashSet excludedList = new HashSet();
            try {
                if (metricsEnabled) {
                    Log.metric("CONNECTION_ATTEMPTS_" + serviceName, 1, 1.0d);
                }
                connectWithRetry = connectWithRetry(connectChannelId,
                        connectFailOverCount,
                        connectionFilter,
                        excludedList);
                if (metricsEnabled) {
                    Log.metric("CONNECTION_SUCCESS_"
                            + serviceName + "_" + channel, 1, 1.0d);
                }
            } catch (TException e2) {
                if (metricsEnabled)  {
                    if (!excludedList.isEmpty()) {
                        Iterator it = excludedList.iterator();
                        while (it.hasNext()) {
                            String str = (String) it.next();
                            Log.metric("CONNECTION_FAILURE_"
                                    + serviceName + "_" + str, 1, 1.0d);
                        }
                    }
                    Log.metric("CONNECTION_FAILURE_"
                            + serviceName + "_" + channel, 1, 1.0d);
                }
                throw e2;
            }
        }
        return connectWithRetry;
    }

    /**
     * Returns the existing client if there is one. Otherwise it calls doConnectOnce in a loop
     * until it succeeds or an error escapes. Every failure that loops again ends with close(), and
     * any throwable that escapes also passes through close(), so a failed call leaves client and
     * transport null. The loop ends because each fail-over adds a channel to excludedList. When no
     * channel remains, getTransport returns no transport, doConnectOnce raises code 1, and code 1
     * is rethrown.
     */
    public final Object connectWithRetry(
            String connectChannelId,
            int connectFailOverCount,
            ConnectionFilter connectionFilter,
            HashSet excludedList) throws TException {
        Object doConnectOnce;
        synchronized (this) {
            if (client == null) {
                // use default protocol
                protocol = null;

                // Amount of times that this connection has been attempted on the same channel
                int attemptsPerChannel = 0;

                while (true) {
                    Log.debug("Connection", null,
                            "Connection Attempt #:" + attemptsPerChannel +
                            ": Excluded transports :" + excludedList);
                    try {
                        try {
                            client = doConnectOnce(connectChannelId, protocol, connectFailOverCount,
                                    connectionFilter, excludedList);
                            break;
                        } catch (RetryableException e2) {
                            // X holds the wrapped cause; when that cause is a WPTException, its
                            // code goes into the metric name. Example: code 2 on service "svc" and
                            // channel "inet" gives CLIENT_WPTE_ERROR_CODE_2_svc_inet.
                            Exception ex = e2.X;
                            if (ex instanceof WPTException && metricsEnabled) {
                                String metricName = String.format("%s%d_%s_%s",
                                        "CLIENT_WPTE_ERROR_CODE_",
                                        Integer.valueOf(((WPTException) e2.X).X),
                                        serviceName, channel);
                                Log.metric(metricName, 1, 1.0d);
                            }

                            // Increase the count for number of connection attemps on the same channel
                            attemptsPerChannel++;

                            String dbgString = "Attempts per channel :" + attemptsPerChannel +
                                               ": channel :"+ channel +
                                               ": should Retry :true";
                            Log.debug("Connection", null, dbgString);

                            // If we've made two attempts on the same channel, no success
                            // We'll not retry again
                            if (attemptsPerChannel >= 2) {
                                throw new WPTException(-1, e2.X);
                            }
                        } catch (WPTException e3) {

                            if(metricsEnabled) {
                                String exceptionMessage = e3.getMessage();
                                String metricName;
                                // A message mentioning SocketTimeoutException is counted under
                                // code 1007 instead of the exception's own code.
                                if (!StringUtils.isNullOrEmpty(exceptionMessage) &&
                                    exceptionMessage.contains("SocketTimeoutException")) {
                                    metricName = String.format("%s%d_%s_%s",
                                            "CLIENT_WPTE_ERROR_CODE_",
                                            Integer.valueOf(1007),
                                            serviceName, channel);
                                } else {
                                    metricName = String.format("%s%d_%s_%s",
                                            "CLIENT_WPTE_ERROR_CODE_",
                                            Integer.valueOf(e3.X),
                                            serviceName, channel);
                                }
                                Log.metric(metricName, 1, 1.0d);
                            }

                            Log.warning("Connection", null,
                                    "Exception in connection. Exception code :" + e3.X + " :" +
                                    e3.getClass().toString() + " :" + e3.getMessage());

                            if (!StringUtils.isNullOrEmpty(connectChannelId)) {
                                // if we are unable to connect to the specified channel, there is
                                // nothing else to try for.
                                throw e3;
                            } else if ((e3.X == 2 || e3.X == 1012) && channel != null) {
                                Log.info("Connection", "Excluded transport :" + channel, null);
                                if (metricsEnabled) {
                                    Log.metric("CONNECTION_FAIL_OVER_" + serviceName + "_" + channel, 1,
                                            1.0d);
                                }
                                excludedList.add(channel);
                                // Reset the number of attempts for a channel, we don't have a failure
                                // on this channel right now.
                                attemptsPerChannel = 0;
                            } else {
                                throw e3;
                            }
                        }
                    } catch (Throwable th) {
                        close();
                        throw th;
                    }
                    // Drops the partly built transport and client before the next attempt; a
                    // successful break skips this, so the opened transport stays in place.
                    close();
                }
            }
            // Holds either the client just built or the one that already existed when the call
            // began.
            doConnectOnce = client;
        }
        return doConnectOnce;
    }

    /**
     * Makes one attempt. It snapshots the parameters, gets a transport from getTransport (which
     * also sets channel), and reuses a cached client or opens the transport and builds a new one
     * through clientFactory. Any exception is passed to handleConnectError and then to
     * handleResponseError, and if neither throws, a generic code -1 error is raised. The nested
     * synchronized blocks on this are reentrant, because the lock is already held here.
     */
    public final Object doConnectOnce(
            String connectChannelId,
            String connectProtocol,
            int connectFailOverCount,
            ConnectionFilter connectionFilter,
            HashSet excludedList) throws WPTException, RetryableException {
        Object obj;
        synchronized (this) {
            String doConnectOnceInitialMessage = "doConnectOnce";
            doConnectOnceInitialMessage +=
                    ", device=" + CastSessionManager.describeDevice(device);
            doConnectOnceInitialMessage += ", service=" + description;
            doConnectOnceInitialMessage += ", protocol=" + connectProtocol;
            doConnectOnceInitialMessage += ", channel=" + connectChannelId;
            doConnectOnceInitialMessage += "; excluded=" + excludedList;
            Log.debug("Connection", null, doConnectOnceInitialMessage);
            try {
                ConnectionParams connectionParams =
                        createConnectionParams(connectChannelId, connectionFilter);
                // 0 when a filter was given and -1 otherwise; only 0 is written into
                // connectionFilterMode, and only on a WhisperLinkTransport.
                int i2 = connectionFilter != null ? 0 : -1;
                transport = getTransport(connectionParams,
                        connectProtocol,
                        connectFailOverCount,
                        excludedList);
                if (transport == null) {
                    // Thrown inside the try, so it reaches handleConnectError, which logs "No
                    // route to service" and rethrows it as code 1.
                    throw new WPTException(1);
                } else {
                    if (!(i2 == -1 || !(transport instanceof WhisperLinkTransport))) {
                        ((WhisperLinkTransport) transport).connectionFilterMode = i2;
                    }
                    // A cached client bypasses open() and the factory entirely, so the setup-time
                    // metrics are not recorded for it.
                    client = getCachedClient();
                    if (client == null) {
                        if (metricsEnabled) {
                            Log.metric("CONNECTION_SETUP_TIME_" + serviceName + "_"
                                    + channel, 2, 0.0);
                        }
                        // The transport is opened before the factory wraps it. A failure here also
                        // ends in the catch block, where the response can still be read from the
                        // transport.
                        this.transport.open();
                        Transformer transformerFactory;
                        if (transport instanceof WhisperLinkTransport) {
                            WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport) transport;
                            WpProtocol protocol = null;
                            synchronized (this) {
                                transformerFactory = clientFactory;
                            }
                            // Create the transport's protocol once; "bp" selects the default one
                            if (whisperLinkTransport.protocol == null) {
                                String protocolName = whisperLinkTransport.protocolName;
                                whisperLinkTransport.protocol =
                                        protocolName != null && !"bp".equals(protocolName)
                                        ? CastSessionManager.createProtocol(whisperLinkTransport,
                                                whisperLinkTransport.protocolName)
                                        : new TransportWrapper(whisperLinkTransport);
                            }
                            // The client field is the factory's result over the transport's own
                            // protocol.
                            client = transformerFactory.transform(whisperLinkTransport.protocol);
                            // When the transport has a delegate, a protocol of the same name is
                            // also built over the delegate and passed to the factory, but the
                            // object the factory returns for it is not kept.
                            Transport inputProtocol = whisperLinkTransport.delegate;
                            if (inputProtocol != null) {
                                String protocolName = whisperLinkTransport.protocolName;
                                protocol = protocolName != null && !"bp".equals(protocolName)
                                        ? CastSessionManager.createProtocol(inputProtocol,
                                                whisperLinkTransport.protocolName)
                                        : new TransportWrapper(inputProtocol);
                            }
                            if (protocol != null) {
                                synchronized (this) {
                                    transformerFactory = clientFactory;
                                }
                                transformerFactory.transform(protocol);
                            }
                        } else {
                            synchronized (this) {
                                transformerFactory = clientFactory;
                            }
                            // Other transports get a new TransportWrapper and no protocol name is
                            // applied.
                            client = transformerFactory.transform(new TransportWrapper(transport));
                        }
                        if (metricsEnabled) {
                            Log.metric("CONNECTION_SETUP_TIME_" + serviceName + "_"
                                    + channel, 3, 0.0);
                        }
                    }
                }
            } catch (Exception exception) {
                // The order matters: handleConnectError classifies by exception type and message
                // first, and only if it returns does handleResponseError try to read an error
                // response from a WhisperLinkTransport.
                Log.debug("Connection", exception,
                        "Exception in connection:" + exception.getMessage());
                if (metricsEnabled) {
                    Log.metric("CONNECTION_SETUP_TIME_"
                            + serviceName + "_" + channel, 4, 0.0);
                }
                // Set up the right Exception
                handleConnectError(exception);
                // Handle cases where we get an error response
                handleResponseError(transport, connectProtocol, exception);
                // Reached when neither handler threw. For example, a plain IOException from a
                // non-WhisperLink transport ends up here as code -1 with its class and message.
                throw new WPTException(-1,
                        "Unknown error: " + exception.getClass().toString() + ":"
                        + exception.getMessage());
            }
            // Guards against the factory returning null, which would otherwise look like success
            // to connectWithRetry.
            obj = client;
            if (obj == null) {
                throw new WPTException(-1, "Connection client is null");
            }
        }
        return obj;
    }

    /**
     * Throws a coded WPTException or returns, and returning leaves the decision to
     * handleResponseError. Code 1 is kept and rethrown. A message containing one of errorCodes
     * gives code 2. On a remote device, a TTransportException of type 1 or 3 (Thrift's NOT_OPEN
     * and TIMED_OUT) gives 1012. A local TTransportException gives 1006 for a refused callback
     * connection and 1011 otherwise. Example: the message "connect failed: ECONNREFUSED" on
     * service "svc", channel "inet" logs CLIENT_WPTE_ERROR_CODE_ECONNREFUSED_svc_inet and throws
     * code 2.
     */
    public final void handleConnectError(Exception exception) throws WPTException {
        if (exception instanceof WPTException
                && ((WPTException) exception).X == 1) {
            Log.warning("Connection", null, "No route to service :" + description
                    + ": on device :" + CastSessionManager.deviceToString(device));
            throw new WPTException(1, exception);
        }

        // Check error codes
        String errorMessage = exception.getMessage();
        if (errorMessage != null) {
            for (String errorCode : errorCodes) {
                if (errorMessage.contains(errorCode)) {
                    Log.warning("Connection", null, "Could not reach service."
                            + description + "On device :"
                            + CastSessionManager.deviceToString(device) + ". Error code :" + errorCode);
                    Log.debug("Connection", null, "Message :" + errorMessage);
                    if (metricsEnabled) {
                        // Log the count and the error code
                        String serviceAndChannel = serviceName + "_" + channel;
                        String metricName =
                                "CLIENT_WPTE_ERROR_CODE_" + errorCode + "_" + serviceAndChannel;
                        Log.metric(metricName, 1, 1.0d);
                    }
                    Log.debug("Connection", null, "Return ERROR_DEVICE_UNREACHABLE");
                    throw new WPTException(2, exception);
                }
            }
        }

        // Remote devices and non-transport errors only map transport timeouts
        if ((device != null && !CastSessionManager.isLocalDevice(device))
                || !(exception instanceof TTransportException)) {
            if (device != null && !CastSessionManager.isLocalDevice(device)
                    && exception instanceof TTransportException) {
                int type = ((TTransportException) exception).getType();
                if (type == 1 || type == 3) {
                    throw new WPTException(1012, exception);
                }
            }
            return;
        }

        String exceptionMessage = exception.getMessage();
        // Only callback connections to the local device map "Connection refused" to 1006; every
        // other local transport failure becomes 1011.
        if (CastSessionManager.isCallback(description)) {
            // This is a local connection, check for a refused connection.
            if ((device == null || CastSessionManager.isLocalDevice(device))
                    && exceptionMessage != null
                    && exceptionMessage.contains("Connection refused")) {
                throw new WPTException(1006, exception);
            }
        }
        throw new WPTException(1011, exception);
    }

    /**
     * Only acts on a WhisperLinkTransport; for any other transport it returns and doConnectOnce
     * throws its generic error. It reads the response the service sent in order to get a response
     * code. If no code can be read, the original WPTException is rethrown when its code is
     * non-zero, and otherwise the exception is wrapped with code -1. A readable code is mapped by
     * errorForResponseCode. That error is then thrown either directly or wrapped in
     * RetryableException, and connectWithRetry retries only in the wrapped case.
     */
    public final void handleResponseError(Transport t, String connectProtocol, Exception exception)
            throws WPTException, RetryableException {
        if (t instanceof WhisperLinkTransport) {
            // See if we can figure out the error code
            int errorCode = -1;
            try {
                ((WhisperLinkTransport) t).readResponse();
                errorCode = ((WhisperLinkTransport) t).responseCode;
                Log.debug("Connection", null, "Error code obtained from response :" + errorCode);
            } catch (TTransportException e2) {
                Log.warning("Connection", null, "ErrorType: " + e2.getType() + " " + e2);
                errorCode = -1;
            }

            if (errorCode == -1) {
                Log.error("Connection", "Could not get response code for connection failure to :"
                        + description + ": on device :" + CastSessionManager.deviceToString(this.device), null);
            }

            if (errorCode == -1) {
                if (exception instanceof WPTException && ((WPTException)exception).X != 0) {
                    throw (WPTException)exception;
                } else {
                    throw new WPTException(-1, exception);
                }
            }

            WPTException error = WhisperLinkTransport.errorForResponseCode(errorCode);
            boolean performRetry;

            synchronized (this) {
                performRetry = true;
                // Check error code
                switch (errorCode) {
                    // With no remote device there is nothing to re-authenticate against, so there
                    // is no retry. With a device and no SymmetricAuthService feature, performRetry
                    // stays true.
                    case 401:
                        Log.info("Connection", "Unable to authenticate with other device, "
                                + "clearing tokens and retrying (once).", null);
                        if (device != null) {
                            if (Platform.getPlatform().hasFeature(SymmetricAuthService.class)) {
                                Objects.requireNonNull(Platform.getPlatform().getFeature(SymmetricAuthService.class));
                                throw null;
                            }
                        } else {
                            performRetry = false;
                        }
                        break;
                    // Picks the first entry in the service's comma-separated list of available
                    // protocols that is supported and differs from the protocol field. It stores
                    // that entry so connectWithRetry passes it to the next attempt. Example: with
                    // the header "bp, json" and protocol "bp", "bp" is skipped and "json" is
                    // chosen if isSupportedProtocol accepts it. When protocol is null, the first
                    // supported entry wins.
                    case 501:
                        String str = null;

                        HashMap map = ((WhisperLinkTransport) t).responseHeaders;
                        if (map != null) {
                            // Obtained the headers from the service. This should showcase
                            // what the service supports
                            str = (String) map.get("x-amzn-avail-prots");
                        }
                        Log.info("Connection", "supported headers :" + str, null);

                        String protocol = null;
                        if (!StringUtils.isNullOrEmpty(str)) {
                            String[] headerProts = str.split(",");
                            int i2 = 0;
                            while (true) {
                                if (i2 >= headerProts.length) {
                                    break;
                                }
                                protocol = headerProts[i2].trim();
                                // Use the first supported protocol that was not tried already
                                if (CastSessionManager.isSupportedProtocol(protocol)
                                        && !protocol.equals(this.protocol)) {
                                    break;
                                }
                                i2++;
                                // Resetting to null at each step means that running out of entries
                                // leaves protocol empty, which turns off the retry below.
                                protocol = null;
                            }
                        }
                        if (!StringUtils.isNullOrEmpty(protocol)) {
                            Log.info("Connection", "Specified protocol " + connectProtocol
                                    + " is not supported, attempting connection again with new"
                                    + " protocol: " + protocol, null);
                            this.protocol = protocol;
                        } else {
                            performRetry = false;
                        }
                        break;
                    // Asks for symmetric discovery over the current channel with the stored
                    // device, and retries only if that request reports success; without a device
                    // there is no retry.
                    case 505:
                        if (device != null) {
                            Log.info("Connection", "Service requires symmetric discovery"
                                    + " but the local device is unknown on destination device",
                                    null);
                            Device localDevice = device;
                            String currentChannel;
                            synchronized (this) {
                                currentChannel = channel;
                            }
                            if (!RemoteCommandSender.requestSymmetricDiscovery(currentChannel,
                                    localDevice)) {
                                performRetry = false;
                            }
                        } else {
                            performRetry = false;
                        }
                        Log.debug("Connection", null, "Error code is not recognized, code=" + errorCode);
                        break;
                    // Any other response code is not retried, so the mapped error is thrown as is.
                    default:
                        performRetry = false;
                        Log.debug("Connection", null, "Error code is not recognized, code=" + errorCode);
                        break;
                }
            }
            Log.debug("Connection", null, "Error code obtained from response="
                    + errorCode + ", performRetry=" + performRetry);

            // RetryableException carries the mapped error, and connectWithRetry puts its code into
            // a metric name before trying again.
            if (performRetry) {
                throw new RetryableException(
                        "Connection retry is possible", error);
            } else {
                throw error;
            }
        }
    }

    /**
     * Takes a consistent snapshot of device and description under the lock. A callback description
     * never carries the filter, so getTransport treats callback connections as unfiltered.
     */
    public final ConnectionParams createConnectionParams(
            String connectChannelId,
            ConnectionFilter connectionFilter
    ) {
        Device device;
        synchronized (this) {
            device = this.device;
            Description2 description = this.description;
            String channel = connectChannelId;
            ConnectionFilter filter = connectionFilter;
            if (CastSessionManager.isCallback(description)) {
                filter = null;
            }
            return new ConnectionParams(device, description, channel, filter);
        }
    }

    /**
     * Picks a transport and records its channel id in the channel field. A local target gets a
     * ConnectionInfo whose source and destination are both the local device. A remote target asks
     * the registrar for a ConnectionInfo, and falls back to the local source and the given device
     * if that call throws TException. Bridge services use a local transport wrapped in
     * DeviceTransport. Other remote services pick one external channel route and wrap the
     * transport in a WhisperLinkTransport. A null return means no route was usable.
     */
    public final Transport getTransport(
            ConnectionParams connectionParams,
            String protocol,
            int connectFailOverCount,
            HashSet excludedList
    ) {
        Device device = connectionParams.device;
        Description2 description = connectionParams.description;
        String channel = connectionParams.channel;
        ConnectionFilter filter = connectionParams.filter;
        ConnectionInfo connectionInfo;
        if (device == null || CastSessionManager.isLocalDevice(device)) {
            connectionInfo = new ConnectionInfo();
            connectionInfo.destination = connectionInfo.source = CastSessionManager.getLocalDevice();
        } else {
            TransportConnection registrarConnection = null;
            try {
                try {
                    registrarConnection = CastSessionManager.getRegistrarConnection();
                    connectionInfo =
                            ((MediaSession2) registrarConnection.getClient()).getConnectionInfo(device.uuid);
                } catch (TException e2) {
                    Log.error("TTransportManager",
                            "Exception when trying to get ConnectionInfo from Registrar. Using"
                                    + " the default device passed in. Exception :" + e2.getMessage(),
                            null);
                    connectionInfo = new ConnectionInfo();
                    connectionInfo.source = CastSessionManager.getLocalDevice();
                    connectionInfo.destination = device;
                }
            } catch (Throwable th) {
                // The registrar connection is closed on both the normal and the failing path, so
                // each lookup opens and releases its own connection.
                if (registrarConnection != null) {
                    registrarConnection.close();
                }
                throw th;
            }
            if (registrarConnection != null) {
                registrarConnection.close();
            }
            Device destinationFromRegistrar = connectionInfo.destination;
            // The registrar's destination is kept only if it has routes and, when a channel was
            // requested, a route for that channel; otherwise the device that was passed in is
            // used.
            if (destinationFromRegistrar == null
                    || destinationFromRegistrar.routesCount() == 0
                    || !(StringUtils.isNullOrEmpty(channel)
                      || destinationFromRegistrar.routes.containsKey(channel))) {
                connectionInfo.destination = device;
            } else {
                device = destinationFromRegistrar;
            }
            // A route given in the filter replaces the destination's route for the requested
            // channel.
            if (filter != null && filter.route != null) {
                connectionInfo.destination.routes.put(channel, filter.route);
            }
        }
        TransportResult externalResult = null;
        TransportResult bridgeResult = null;
        // A service needs both the bridge flags and the bridge access level to take this branch.
        // Here the channel is ignored, and the failure path yields a null transport with a null
        // channel.
        if (FlagUtils.hasFlags(description.flags, ServiceTypes.BRIDGE_FLAGS)
            && FlagUtils.hasFlags(description.accessLevel, ServiceTypes.BRIDGE_ACCESS_LEVEL)) {
            Log.debug("TTransportManager", null,
                    "Get transport for bridge service " + description.sid);
            bridgeResult = Logger2.getLocalTransport(description, null,
                    connectFailOverCount, excludedList);
            if (bridgeResult != null) {
                externalResult = new TransportResult(
                        new DeviceTransport(bridgeResult.transport, device), bridgeResult.channel);
            } else {
                externalResult = new TransportResult(null, null);
            }
        } else {
            // A filtered connect does not fail over, so 0 is used; otherwise the caller's count is
            // kept.
            int failOverCount = (filter == null) ? connectFailOverCount : 0;

            boolean isRemoteConnection = false;
            String channel2 = null;
            if (connectionInfo.destination == null
                || CastSessionManager.isLocalDevice(connectionInfo.destination)) {
                Log.debug("TTransportManager", null,
                        "Get transport for local device " + description.sid);
                externalResult = Logger2.getLocalTransport(description, channel,
                        connectFailOverCount, excludedList);
            } else {
                Log.debug("TTransportManager", null,
                        "Get transport for remote device "
                                + description.sid + "; channel:" + channel);
                ExternalChannel externalChannel;
                // The symmetric security flag later selects getSecureTransport instead of
                // getTransport.
                isRemoteConnection = FlagUtils.hasFlags(description.security,
                        ServiceTypes.SYMMETRIC_SECURITY);
                if (connectionInfo.destination.routesCount() == 0) {
                    Log.error("TTransportManager",
                            "Unable to get external transport, device or routes is null,"
                                    + " channel=" + channel, null);
                    externalChannel = null;
                } else {
                    // With an explicit channel no other channel is considered: if the destination
                    // has no route for it, no external channel is chosen.
                    if (!StringUtils.isNullOrEmpty(channel)) {
                        // If a channel is specified, then do not open any other channel
                        if (StringUtils.isNullOrEmpty(channel) ||
                            connectionInfo.destination.routesCount() == 0 ||
                            !connectionInfo.destination.routes.containsKey(channel)) {
                            externalChannel = null;
                        } else {
                            Log.debug("TTransportManager", null,
                                    "Getting external transport for channel:" + channel);
                            externalChannel =
                                    Platform.getPlatform().getExternalChannel(channel);
                        }
                    } else {
                        // Candidates must be connected, not in excludedList and routed on the
                        // destination. The TreeSet's ordering decides which candidate wins, since
                        // the first element is taken. Example: after "inet" is excluded, only the
                        // remaining connected routes are candidates.
                        TreeSet sortedExternalChannels = new TreeSet();
                        if (connectionInfo.destination.routesCount() != 0) {
                            for (String channel3 : (Set<String>) connectionInfo.destination.routes.keySet()) {
                                ExternalChannel candidate =
                                        Platform.getPlatform().getExternalChannel(channel3);
                                Log.debug("TTransportManager", null,
                                        "Getting external transport for channel:" + channel3
                                                + ": Channel connected? :"
                                                + (candidate != null && candidate.isConnected())
                                                + ": ext channel :" + candidate);
                                if (candidate != null
                                        && candidate.isConnected()
                                        && !excludedList.contains(candidate.getId())) {
                                    RouteInfo r = (RouteInfo) connectionInfo.destination.routes.get(
                                                candidate.getId());
                                    if (r != null) {
                                        sortedExternalChannels.add(candidate);
                                    }
                                }
                            }
                        }
                        Iterator it = sortedExternalChannels.iterator();
                        externalChannel = it.hasNext() ? (ExternalChannel) it.next() : null;
                    }
                    if (externalChannel == null) {
                        Log.error("TTransportManager",
                                "Unable to get external transport, channel factory is null,"
                                        + " channel=" + channel, null);
                    }
                }
                if (externalChannel != null) {
                    RouteInfo info =
                            (RouteInfo) connectionInfo.destination.routes.get(externalChannel.getId());
                    if (info != null) {
                        Transport externalTransport;
                        if (isRemoteConnection) {
                            TransportArgsBuilder transportArgsBuilder =
                                    new TransportArgsBuilder();
                            transportArgsBuilder.setRoute(info);
                            // Negative counts are clamped, so connect(-3) reaches the transport
                            // arguments as 0.
                            transportArgsBuilder.setConnectFailOverCount(connectFailOverCount < 0 ? 0 : connectFailOverCount);
                            transportArgsBuilder.setFailOverCount(failOverCount < 0 ? 0 : failOverCount);
                            externalTransport =
                                    externalChannel.getSecureTransport(transportArgsBuilder.build());
                        } else {
                            TransportArgsBuilder transportArgsBuilder =
                                    new TransportArgsBuilder();
                            transportArgsBuilder.setRoute(info);
                            transportArgsBuilder.setConnectFailOverCount(connectFailOverCount < 0 ? 0 : connectFailOverCount);
                            transportArgsBuilder.setFailOverCount(failOverCount < 0 ? 0 : failOverCount);
                            externalTransport =
                                    externalChannel.getTransport(transportArgsBuilder.build());
                        }
                        externalResult =
                            new TransportResult(externalTransport, externalChannel.getId());
                    } else {
                        Log.error("TTransportManager",
                                "Unable to get external transport, route info null, channel="
                                        + channel, null);
                    }
                }
            }
            // With no usable route, the requested channel, which may be null, is still recorded in
            // channel at the end.
            if (externalResult == null) {
                externalResult = new TransportResult(null, channel);
            } else {
                if (filter != null && Boolean.TRUE.equals(null)) {
                    ChannelFilterBuilder channelFilterBuilder = new ChannelFilterBuilder();
                    ChannelFilter channelFilter = channelFilterBuilder.build();
                    TreeSet sortedExternalChannels = new TreeSet();
                    Iterator channelIterator =
                            Platform.getPlatform().externalChannels.values().iterator();
                    while (channelIterator.hasNext()) {
                        ExternalChannel externalChannel = (ExternalChannel) channelIterator.next();

                        // Print the channel id
                        String channelIdString =
                                (externalChannel != null) ? externalChannel.getId() : "No id";
                        Log.info("TTransportManager",
                                "Looking at channel :" + channelIdString, null);

                        if (externalChannel != null
                            && externalChannel.getCapabilities() != null
                            && externalChannel.getCapabilities().matches(channelFilter)) {
                            sortedExternalChannels.add(externalChannel);
                        }
                    }
                    Log.debug("TTransportManager", null, "Associated channels size=" +
                                        sortedExternalChannels.size());
                    ExternalChannel externalChannel2 = null;
                    if (sortedExternalChannels.size() > 0) {
                        externalChannel2 =
                                (ExternalChannel) sortedExternalChannels.iterator().next();
                    }
                    Log.debug("TTransportManager", null, "AssociatedFactory obtained :"
                                        + externalChannel2);
                    channel2 = (externalChannel2 != null) ? externalChannel2.getId() : null;
                    Log.debug("TTransportManager", null, "Associated Id obtained :" + channel2);
                }
                // The source address on the chosen channel is filled in only when the local source
                // has a route for that channel.
                String channel1 = externalResult.channel;
                ExternalChannel factory2 =
                    Platform.getPlatform().getExternalChannel(channel1);
                String address = null;
                if (factory2 != null && connectionInfo.source != null
                    && connectionInfo.source.routesCount() > 0
                    && connectionInfo.source.routes.containsKey(channel1)) {
                    address = factory2.getAddress(
                            (RouteInfo) connectionInfo.source.routes.get(channel1));
                }

                Transport t = externalResult.transport;
                // Local and cache transports are returned as they are; every other transport is
                // wrapped so it carries the source, destination, channel, protocol and identity
                // data for the connection.
                if (!(t instanceof LocalTransport) && !(t instanceof CacheTransport)) {
                    if (Platform.getPlatform().hasFeature(SymmetricAuthService.class)
                            && isRemoteConnection) {
                        if (Platform.getPlatform().getFeature(SymmetricAuthService.class) == null) {
                            String accountHint = connectionInfo.source.accountHint;
                            CastSessionManager.getActorLevel(connectionInfo.source);
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                    // protocol here is the name passed down from doConnectOnce; doConnectOnce
                    // later builds the protocol object from it when the client is created.
                    t = new WhisperLinkTransport(t, channel2, description,
                            connectionInfo.source, connectionInfo.destination,
                            externalResult.channel, protocol,
                            connectionInfo.sourceServicesHash,
                            connectionInfo.connectionInfoVersion, address,
                            connectionInfo.source.accountHint,
                            CastSessionManager.getActorLevel(connectionInfo.source));
                    if (filter != null && Boolean.TRUE.equals(null)) {
                        ((WhisperLinkTransport) t).useAssociatedChannel = true;
                    }
                }
                externalResult = new TransportResult(t, channel1);
            }
        }
        // Recorded even when the transport is null, so the metrics and the fail-over in
        // connectWithRetry refer to the channel that was tried.
        this.channel = externalResult.channel;
        return externalResult.transport;
    }

    /**
     * Immutable snapshot passed from createConnectionParams to getTransport; filter is null for
     * callback descriptions.
     */
    public static final class ConnectionParams {
        public final Device device;
        public final Description2 description;
        public final ConnectionFilter filter;
        public final String channel;

        public ConnectionParams(
                Device device,
                Description2 description,
                String channel,
                ConnectionFilter filter
        ) {
            this.device = device;
            this.description = description;
            this.channel = channel;
            this.filter = filter;
        }
    }
}
