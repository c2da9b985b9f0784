/*
 * Accepts incoming connections on one server transport and joins each one to a locally registered
 * service or callback through byte-copying tasks. serve() loops on accept and hands each
 * connection to a ConnectionHandler on its own thread. The handler checks the connection against
 * the target service's flags, launches the service and waits for it if needed, retries once after
 * deregistering a service it cannot reach, and then submits TransportBridge tasks to the shared
 * ThreadPool. serve(), stop() and setServerTransport() share the stopped flag: stop() sets it and
 * closes the server transport, and a new transport can only be set while stopped or when none is
 * set. Failures set an HTTP-style status on the incoming WhisperLinkTransport before both
 * transports are closed.
 */
package app.core;

import com.amazon.whisperlink.exception.WPTException;

import com.amazon.whisperlink.util.Log;
import java.util.HashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.thrift.transport.TTransportException;

public class ThreadPoolServiceRouter {
    /**
     * Upper bound of 30 000 ms on how long getServiceTransport waits for a launched service to
     * appear in serviceEntries.
     */
    public static final long launchTimeoutMillis = TimeUnit.SECONDS.toMillis(30);
    public final String channelName;
    public final ServiceRegistrar registrar;
    /**
     * Not final, because setServerTransport can replace it, though only while stopped or when
     * unset; serve() refuses to run while it is null.
     */
    public ServerTransport serverTransport;
    public final ThreadPool threadPool;
    /**
     * Set by the first stop() call; serve() reads it before and after each accept and returns once
     * it is true.
     */
    public final AtomicBoolean stopped = new AtomicBoolean();
    /**
     * The constructor replaces this with a prefix that holds the upper-cased channel name.
     */
    public String logTag = "TThreadPoolServiceRouter";
    /**
     * Must equal each target service's SECURE flag, or resolveService rejects the connection with
     * status 404.
     */
    public final boolean secure;

    /**
     * Sets up one accepted connection on its own thread: it validates and resolves the target
     * service, gets the service's internal transport and starts the bridges; on any failure it
     * closes both ends.
     */
    public class ConnectionHandler implements Runnable {
        public final Transport transport;

        public ConnectionHandler(Transport transport) {
            this.transport = transport;
        }

        @Override
        public final void run() {
            // Computed before the try so the success and failure metrics below use the same name
            // that serve() used to record the start code.
            String metricName = ThreadPoolServiceRouter.buildMetricName(this.transport, "SERVER_CONNECTION_SETUP_TIME_");
            Transport serviceTransport = null;
            try {
                // Routing reads WhisperLinkTransport fields (sid, device, channel, status), so any
                // other transport type is rejected and closed by the catch below.
                if (!(this.transport instanceof WhisperLinkTransport)) {
                    throw new TTransportException("Wrong TTransport returned from server.  Does not implement TWhisperLinkTransport.");
                }
                WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport) this.transport;
                ServiceRegistrar serviceRegistrar = ThreadPoolServiceRouter.this.registrar;
                Endpoint2 resolveDevice = whisperLinkTransport.resolveDevice();
                // Records the remote device for this connection's service id before any check, so
                // the record is kept even if resolution then fails.
                serviceRegistrar.updateConnectedDevice(whisperLinkTransport.serviceId, resolveDevice);
                String sid = whisperLinkTransport.description.sid;
                String tag = ThreadPoolServiceRouter.this.logTag;
                String uuid = whisperLinkTransport.device.uuid;
                String connectionId = whisperLinkTransport.connectionId;
                String channel = whisperLinkTransport.channelName;
                ThreadPool pool = ThreadPoolServiceRouter.this.threadPool;
                int activeThreads;
                // The active thread count is read under the pool's lock and is only used in the
                // log line below.
                synchronized (pool) {
                    activeThreads = pool.activeThreads.get();
                }
                Log.info(tag, String.format("Forwarding connection to Service: %s from Device: %s Connection Id: %s Channel: %s Threads: %d",
                        sid, uuid, connectionId, channel, Integer.valueOf(activeThreads)), null);
                // Throws, with httpStatus already set, when the service's flags reject this
                // connection; the returned description is reused on the retry pass.
                Description2 resolveService = resolveService(whisperLinkTransport, sid);
                Transport associatedTransport = null;
                boolean done = false;
                // At most two passes. A transport error of type 1 deregisters the service and lets
                // the second pass try again. A callback sets done, so it gets one pass only.
                int attempts = 2;
                // A service that is gone gets deregistered and looked up once more.
                while (attempts > 0 && !done) {
                    attempts--;
                    // Callbacks are only looked up, never launched; other services may be started
                    // and waited for inside getServiceTransport.
                    if (CastSessionManager.isCallbackService(resolveService)) {
                        serviceTransport = getCallbackTransport(whisperLinkTransport, sid);
                        done = true;
                    } else {
                        serviceTransport = getServiceTransport(whisperLinkTransport, sid);
                        // The associated channel is fetched only when the incoming connection
                        // carries an associated transport; bridgeConnections checks both again
                        // before using it.
                        if (whisperLinkTransport.associated != null) {
                            associatedTransport = ThreadPoolServiceRouter.this.registrar.getInternalChannel(sid);
                        }
                    }
                    try {
                        // Returns as soon as the bridges are submitted; the copying goes on in
                        // pool threads after this handler thread ends.
                        bridgeConnections(whisperLinkTransport, serviceTransport, associatedTransport);
                        whisperLinkTransport.onConnected();
                        Log.metric(metricName, 3, 0.0);
                        return;
                    } catch (WPTException wptException) {
                        Log.metric("ROUTER_WPTE_ERROR_CODE_" + wptException.X + "_" + ThreadPoolServiceRouter.this.channelName, 1, 1.0);
                        Log.metric(metricName, 4, 0.0);
                        // Code 1002 is reported to the client as 503, and any other WPTException
                        // code as 500.
                        if (wptException.X != 1002) {
                            whisperLinkTransport.httpStatus = 500;
                        } else {
                            whisperLinkTransport.httpStatus = 503;
                        }
                        throw wptException;
                    } catch (TTransportException transportException) {
                        Log.metric(metricName, 4, 0.0);
                        int type = transportException.getType();
                        // Only type 1 leads to deregistration and another pass; any other type
                        // sets 500 and is rethrown to the outer catch, which closes both ends.
                        if (type != 1) {
                            Log.metric("ROUTER_TTE_ERROR_CODE_" + type + "_" + ThreadPoolServiceRouter.this.channelName, 1, 1.0);
                            whisperLinkTransport.httpStatus = 500;
                            throw transportException;
                        }
                        Log.info(ThreadPoolServiceRouter.this.logTag, "Unable to connect to service, deregistering: " + resolveService, null);
                        // The failed entry is removed before the loop tries again: a callback id
                        // is dropped, and an ordinary service is deregistered by its description.
                        if (CastSessionManager.isCallbackService(resolveService)) {
                            Log.metric("ROUTER_TTE_ERROR_CODE_CALLBACK_NOT_PRESENT_" + ThreadPoolServiceRouter.this.channelName, 1, 1.0);
                            ThreadPoolServiceRouter.this.registrar.removeCallbackId(resolveService.sid);
                        } else {
                            Log.metric("ROUTER_TTE_ERROR_CODE_SERVICE_NOT_PRESENT_" + ThreadPoolServiceRouter.this.channelName, 1, 1.0);
                            ThreadPoolServiceRouter.this.registrar.deregisterService(resolveService);
                        }
                    }
                }
                // Reached when every pass ended in a type-1 transport error, including the single
                // pass a callback gets.
                whisperLinkTransport.httpStatus = 500;
                throw new TTransportException("Can't connect to the service after retry, sid=" + sid);
            } catch (Exception e) {
                Log.info(ThreadPoolServiceRouter.this.logTag, "Connection received but execution failed", e);
                // serviceTransport is still null when the failure came before a service transport
                // was obtained.
                if (serviceTransport != null) {
                    serviceTransport.close();
                }
                if (this.transport != null) {
                    this.transport.close();
                }
            }
        }

        /**
         * Looks up sid among the local services and applies four checks in order. Symmetric
         * discovery needs a known remote device (505). Local-only services are refused (404). The
         * SECURE flag must match this router (404). Direct app connections need
         * ALLOW_DIRECT_APP_CONNECTION (506).
         */
        public final Description2 resolveService(WhisperLinkTransport whisperLinkTransport, String sid) throws TTransportException {
            ThreadPoolServiceRouter router = ThreadPoolServiceRouter.this;
            // A null lookup becomes a placeholder whose sid is SERVICE_UNKNOWN, so the checks
            // below run on its default fields instead of failing here.
            Description2 matchingDevices = router.registrar.deviceRegistry.getMatchingDevices(CastSessionManager.getLocalDevice(), sid);
            if (matchingDevices == null) {
                matchingDevices = new Description2();
                matchingDevices.sid = "SERVICE_UNKNOWN";
            }
            ServiceDescription2 serviceDescription = new ServiceDescription2(matchingDevices);
            String uuid = whisperLinkTransport.device.uuid;
            Description2 service = serviceDescription.service;
            boolean hasFlags = FlagUtils.hasFlags(service.flags, ServiceTypes.SYMMETRIC_DISCOVERY);
            Log.debug(router.logTag, null, "Service: " + service.sid + " requires symmetric discovery=" + hasFlags);
            // For example, a service flagged for symmetric discovery, called from a uuid that
            // findDevice does not know, fails with status 505.
            if (hasFlags && CastSessionManager.findDevice(uuid) == null) {
                whisperLinkTransport.httpStatus = 505;
                throw new TTransportException(TextUtil.concat2("Incoming connection is from unknown device=", uuid));
            }
            if (FlagUtils.hasFlags(service.accessLevel, ServiceTypes.LOCAL_ONLY)) {
                whisperLinkTransport.httpStatus = 404;
                throw new TTransportException(TextUtil.concat3("Local service ", sid, " can't be executed from remote device!"));
            }
            if (FlagUtils.hasFlags(service.security, ServiceTypes.SECURE) != router.secure) {
                whisperLinkTransport.httpStatus = 404;
                throw new TTransportException("This service requires a secure connection.");
            } else if (!whisperLinkTransport.directAppConnection || FlagUtils.hasFlags(matchingDevices.flags, ServiceTypes.ALLOW_DIRECT_APP_CONNECTION)) {
                return matchingDevices;
            } else {
                whisperLinkTransport.httpStatus = 506;
                throw new TTransportException("Service does not allow direct application connection");
            }
        }

        /**
         * Makes sure a launchable service is running before returning its internal channel. An
         * owner found in serviceOwners, for a sid that is neither a system service nor a callback,
         * is launched once and waited on for up to launchTimeoutMillis. Every other case skips
         * launching and goes straight to the channel lookup.
         */
        public final Transport getServiceTransport(WhisperLinkTransport whisperLinkTransport, String sid) throws TTransportException, InterruptedException {
            ServiceRegistrar serviceRegistrar = ThreadPoolServiceRouter.this.registrar;
            long timeout = ThreadPoolServiceRouter.launchTimeoutMillis;
            // The cast requires each serviceOwners value to be a ServiceLauncherOwner; any other
            // type throws ClassCastException, which run() catches.
            ServiceLauncherOwner serviceLauncherOwner = (ServiceLauncherOwner) serviceRegistrar.serviceOwners.get(sid);
            boolean containsKey = serviceRegistrar.systemServices.containsKey(sid);
            if (serviceLauncherOwner == null) {
                if (!containsKey && !CastSessionManager.isCallbackSid(sid)) {
                    Log.error("RegistrarService", "Expected startAndWait to launch a service, service not found for: " + sid, null);
                }
            } else if (!containsKey && !CastSessionManager.isCallbackSid(sid)) {
                boolean alreadyRunning;
                // This block holds the owner's monitor, which wait() below needs; without it
                // wait() throws IllegalMonitorStateException.
                synchronized (serviceLauncherOwner) {
                    alreadyRunning = serviceRegistrar.serviceEntries.containsKey(sid);
                    if (alreadyRunning) {
                        Log.debug("RegistrarService", null, sid + " is already running. Not starting it again.");
                    } else {
                        synchronized (serviceRegistrar.pendingRemovals) {
                            // pendingRemovals acts here as the set of sids being started. add()
                            // returns false when another connection has already launched this sid,
                            // so only the first caller launches and later callers just wait.
                            if (serviceRegistrar.pendingRemovals.add(sid)) {
                                ((ServiceLauncher) serviceLauncherOwner).launchService();
                            } else {
                                Log.debug("RegistrarService", null, sid + " is already being started. Waiting for it to start.");
                            }
                        }
                        try {
                            long currentTimeMillis = System.currentTimeMillis();
                            Log.metric("SERVICE_LAUNCH_TIME_" + sid, 2, 0.0);
                            long remaining = timeout;
                            // Wait until the launched service registers itself or the timeout runs out.
                            while (remaining > 0 && remaining <= timeout && !serviceRegistrar.serviceEntries.containsKey(sid)) {
                                Log.debug("RegistrarService", null, "Waiting on service " + sid + " to launch");
                                // wait() releases the owner's monitor, so other connections for
                                // this sid can enter the synchronized block meanwhile.
                                serviceLauncherOwner.wait(remaining);
                                long now = System.currentTimeMillis();
                                long elapsed = now - currentTimeMillis;
                                remaining -= elapsed;
                                Log.debug("RegistrarService", null, "diff=" + elapsed + ", remaining timeout=" + remaining);
                                currentTimeMillis = now;
                            }
                            // The entry is checked again because the loop also ends when the time
                            // runs out.
                            if (serviceRegistrar.serviceEntries.containsKey(sid)) {
                                Log.metric("SERVICE_LAUNCH_TIME_" + sid, 3, 0.0);
                                Log.debug("RegistrarService", null, sid + " successfully launched, continuing");
                            } else {
                                Log.metric("SERVICE_LAUNCH_TIME_" + sid, 4, 0.0);
                                Log.metric("SERVICE_LAUNCH_TIMED_OUT_" + sid, 1, 1.0);
                                Log.error("RegistrarService", sid + " timed out trying to launch.", null);
                                throw new TTransportException(sid + " timed out trying to launch.");
                            }
                        } finally {
                            // Clears the in-progress mark on every exit, including a timeout or an
                            // interrupt, so a later connection can launch the service again.
                            synchronized (serviceRegistrar.pendingRemovals) {
                                serviceRegistrar.pendingRemovals.remove(sid);
                            }
                        }
                    }
                }
                if (!alreadyRunning) {
                    Log.debug("RegistrarService", null, "Service " + sid + " has launched, continuing to process connection");
                }
            } else {
                Log.error("RegistrarService", "Bad SID found attempting to start system service: " + sid, null);
            }
            // Even after a successful launch, a missing internal channel ends in status 404.
            Transport internalChannel = ThreadPoolServiceRouter.this.registrar.getInternalChannel(sid);
            if (internalChannel != null) {
                return internalChannel;
            }
            Log.warning(ThreadPoolServiceRouter.this.logTag, null, "Service is null: " + sid);
            whisperLinkTransport.httpStatus = 404;
            throw new TTransportException(TextUtil.concat2("No running service found for connection, sid=", sid));
        }

        /**
         * Callbacks are never launched: a missing channel drops the callback id and fails with
         * status 404.
         */
        public final Transport getCallbackTransport(WhisperLinkTransport whisperLinkTransport, String sid) throws TTransportException {
            Transport internalChannel = ThreadPoolServiceRouter.this.registrar.getInternalChannel(sid);
            if (internalChannel != null) {
                return internalChannel;
            }
            ThreadPoolServiceRouter.this.registrar.removeCallbackId(sid);
            whisperLinkTransport.httpStatus = 404;
            throw new TTransportException(TextUtil.concat2("No running callback found for connection, sid=", sid));
        }

        /**
         * Copies the client's identity and header fields onto a WhisperLink service transport,
         * opens that transport and starts two copy tasks, one for each direction. A third task is
         * started for the associated channel when both sides have one.
         */
        public final void bridgeConnections(WhisperLinkTransport client, Transport serviceTransport, Transport associatedTransport) throws TTransportException {
            boolean isWhisperLink = serviceTransport instanceof WhisperLinkTransport;
            if (isWhisperLink) {
                WhisperLinkTransport target = (WhisperLinkTransport) serviceTransport;
                Endpoint2 endpoint2 = target.device;
                // Fields are copied only onto an authenticated transport; otherwise an error is
                // logged and the transport still opens with its own values.
                if (target.authenticated) {
                    target.description.sid = client.description.sid;
                    endpoint2.uuid = client.device.uuid;
                    endpoint2.friendlyName = client.device.friendlyName;
                    endpoint2.setDeviceType(client.device.deviceType);
                    endpoint2.setExtProtocolVersion(client.device.extProtocolVersion);
                    target.extraFlags = client.extraFlags;
                    target.channelName = client.channelName;
                    target.mode = client.mode;
                    target.timestamp = client.timestamp;
                    target.pendingInfo = null;
                    target.connectionId = client.connectionId;
                    target.tag = client.tag;
                    target.sentBytes = client.sentBytes;
                    target.serviceId = client.serviceId;
                    target.retryCount = client.retryCount;
                    target.lastError = client.lastError;
                    target.startTime = client.startTime;
                    target.endTime = client.endTime;
                    target.appConnInfo = client.appConnInfo;
                    target.directAppConnection = client.directAppConnection;
                    Log.debug("TWhisperLinkTransport", null, "isAuthenticationFeatureTransport - transport:" + target.name);
                } else {
                    Log.error("TWhisperLinkTransport", "Attempting to change header values incorrectly.", null);
                }
            }
            // Opened before the bridges are submitted. An open failure reaches run() as a
            // TTransportException, where type 1 triggers deregistration and a retry.
            serviceTransport.open();
            // appConnInfo is read only after open(); the header map is created, with capacity 1,
            // only when the client has none yet.
            if (isWhisperLink && client.directAppConnection) {
                String appConnInfo = ((WhisperLinkTransport) serviceTransport).appConnInfo;
                if (client.headers == null) {
                    client.headers = new HashMap<>(1);
                }
                client.headers.put("x-amzn-app-conn-info", appConnInfo);
            }
            try {
                ThreadPool threadPool = ThreadPoolServiceRouter.this.threadPool;
                ThreadPool threadPool2 = ThreadPoolServiceRouter.this.threadPool;
                // Both task names carry the connection id. Each TransportBridge closes both of its
                // transports when its copy loop ends.
                threadPool.submit("Ext-Svc:" + client.connectionId, new TransportBridge(client, serviceTransport, "External->Service Connection Id: " + client.connectionId));
                threadPool2.submit("Svc-Ext:" + client.connectionId, new TransportBridge(serviceTransport, client, "Service->External Connection Id: " + client.connectionId));
                if (associatedTransport != null && client.associated != null) {
                    associatedTransport.open();
                    threadPool2.submit("Assoc-Svc:" + client.connectionId, new TransportBridge(client.associated, associatedTransport, "External(Associated)->Service"));
                }
            } catch (RejectedExecutionException e) {
                Log.error(ThreadPoolServiceRouter.this.logTag, "Transport bridge thread pool full. Connection Id: " + client.connectionId + " Cannot execute connection :" + e.getMessage(), null);
                throw new WPTException(1001);
            }
        }
    }

    /**
     * Copies bytes one way, from source to sink, in chunks of up to 4096 bytes. It stops when a
     * read returns 0 or less or an exception occurs, then closes both transports.
     */
    public static class TransportBridge implements Runnable {
        public final String label;
        public final String metricName;
        public final Transport sink;
        public final Transport source;

        public TransportBridge(Transport source, Transport sink, String label) {
            this.source = source;
            this.sink = sink;
            this.label = label;
            // The name comes from the source, so the two directions of one connection take their
            // names from different transports.
            this.metricName = ThreadPoolServiceRouter.buildMetricName(this.source, "SERVER_METHOD_CALL_PROCESSING_TIME_");
        }

        @Override
        public final void run() {
            Transport source = this.source;
            Transport sink = this.sink;
            Log.debug("TThreadPoolServiceRouter.TransportBridge", null, "Starting bridge " + this.label + ", in=" + source + ", out_=" + sink);
            // If either end is null, nothing is copied and nothing is closed.
            if (source != null && sink != null) {
                try {
                    byte[] buffer = new byte[4096];
                    while (true) {
                        // A read of 0 is treated like end of stream and ends the bridge.
                        int read = source.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            Log.metric(this.metricName, 2, 0.0);
                            // Each chunk is written and flushed before the next read; metric code
                            // 2 is recorded before the write and code 3 after the flush.
                            sink.write(buffer, 0, read);
                            sink.flush();
                            Log.metric(this.metricName, 3, 0.0);
                        } else {
                            return;
                        }
                    }
                } catch (TTransportException e) {
                    Log.metric(this.metricName, 4, 0.0);
                    // Types 4 and 1 are logged at debug level as a closed connection, and any
                    // other type as an error; every exception path records code 4.
                    if (e.getType() == 4) {
                        Log.debug("TThreadPoolServiceRouter.TransportBridge", null, this.label + " closed connection. EOF Reached. Message : " + e.getMessage());
                    } else if (e.getType() == 1) {
                        Log.debug("TThreadPoolServiceRouter.TransportBridge", null, this.label + " closed connection. Socket Not Open. Message : " + e.getMessage());
                    } else {
                        Log.error("TThreadPoolServiceRouter.TransportBridge", "Transport error on " + this.label, e);
                    }
                } catch (Exception e2) {
                    Log.metric(this.metricName, 4, 0.0);
                    Log.error("TThreadPoolServiceRouter.TransportBridge", "Error occurred during processing of message in " + this.label + " message:" + e2.getMessage(), e2);
                } finally {
                    // Runs on every exit once both ends are non-null; the sink is closed before
                    // the source.
                    sink.close();
                    source.close();
                }
            }
        }
    }

    public ThreadPoolServiceRouter(ServerTransport serverTransport, ServiceRegistrar serviceRegistrar, boolean secure, ThreadPool threadPool, String channelName) {
        // A null channel shows as "null" in the tag; otherwise it is upper-cased, so "wifi" gives
        // "TThreadPoolServiceRouter: WIFI: ".
        this.logTag = TextUtil.concat3("TThreadPoolServiceRouter: ", channelName == null ? "null" : channelName.toUpperCase(), ": ");
        this.secure = secure;
        this.threadPool = threadPool;
        this.registrar = serviceRegistrar;
        this.serverTransport = serverTransport;
        this.channelName = channelName;
    }

    /**
     * Returns null for a null transport and only the simple class name, without the prefix, for a
     * non-WhisperLink transport. Otherwise it joins prefix, a service part, "_" and the channel
     * name.
     */
    public static String buildMetricName(Transport transport, String prefix) {
        String suffix = null;
        if (transport == null) {
            return null;
        }
        if (!(transport instanceof WhisperLinkTransport)) {
            return transport.getClass().getSimpleName();
        }
        WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport) transport;
        String channel = whisperLinkTransport.channelName;
        String sid = whisperLinkTransport.description.sid;
        // A non-callback sid is used whole: prefix "ROUTER_ACCEPT_", sid "media" and channel
        // "inet" give "ROUTER_ACCEPT_media_inet".
        if (!CastSessionManager.isCallbackSid(sid)) {
            suffix = sid;
        } else if (StringUtil.isEmpty(sid) || !sid.startsWith("cb_")) {
            int lastIndexOf = sid.lastIndexOf("_");
            if (lastIndexOf > 0) {
                suffix = sid.substring(lastIndexOf + 1);
            }
        }
        return prefix + suffix + "_" + channel;
    }

    /**
     * Used in handler thread names; a non-WhisperLink transport gets "?" in place of an id.
     */
    public static String connIdSuffix(Transport transport) {
        return transport instanceof WhisperLinkTransport ? "_ConnId=" + ((WhisperLinkTransport) transport).connectionId : "_ConnId=?";
    }

    /**
     * Blocks the calling thread: it listens once, then accepts until stopped and starts a new
     * thread for each connection. Among accept's transport errors, only type 6 ends it with an
     * exception; unexpected exceptions also end it.
     */
    public final void serve() throws TTransportException {
        boolean isSecure = this.secure;
        String channel = this.channelName;
        String tag = this.logTag;
        // Refuses to run after stop() or with no transport set; it closes the server transport
        // before throwing.
        if (this.stopped.get() || this.serverTransport == null) {
            closeServerTransport();
            throw new IllegalStateException("Fail to serve the thread pool, stopped=" + this.stopped.get()
                    + ", serverTransport=" + this.serverTransport);
        }
        try {
            Log.info(tag, "Starting to listen on :" + channel + ": isSecure :" + isSecure, null);
            // A listen failure closes the server transport and is rethrown, wrapped in a new
            // TTransportException.
            this.serverTransport.listen();
        } catch (TTransportException e) {
            closeServerTransport();
            throw new TTransportException("Error occurred during listening", e);
        }
        try {
            while (true) {
                // Checked before each accept; stop() sets this flag and also closes the server
                // transport.
                if (this.stopped.get()) {
                    return;
                }
                Transport accept;
                try {
                    accept = this.serverTransport.accept();
                    Log.info(tag, "Accepted connection on :" + channel + ": isSecure :" + isSecure + ": client :" + accept, null);
                } catch (WPTException e) {
                    Log.metric("ROUTER_WPTE_ERROR_CODE_" + e.X + "_" + channel, 1, 1.0);
                    Log.info(tag, "Incoming connection exception. Code: " + e.X + " in " + channel + ": is secure? " + isSecure, null);
                    // Code 699 is logged as the remote side closing early, but every WPTException,
                    // whatever its code, returns to accept.
                    if (e.X == 699) {
                        Log.debug(tag, null, "Remote side closed prematurely. Ignoring exception.");
                        continue;
                    }
                    Log.warning(tag, e, "Incoming connection failed: ");
                    continue;
                } catch (TTransportException e) {
                    Log.metric("ROUTER_TTE_ERROR_CODE_" + e.getType() + "_" + channel, 1, 1.0);
                    Log.info(tag, "Incoming connection failed during accept :" + e.getType(), e);
                    // Type 6 is the only accept transport error that ends serving; any other type
                    // returns to accept.
                    if (e.getType() == 6) {
                        Log.info(tag, "Server Socket exception. Exiting accept()", null);
                        throw e;
                    }
                    continue;
                }
                // A connection accepted after stop() is closed without being handled.
                if (this.stopped.get()) {
                    if (accept.isOpen()) {
                        accept.close();
                    }
                    return;
                }
                String metricName = null;
                try {
                    // Records start code 2 here; the handler computes the same name and records
                    // the end code 3 or 4.
                    metricName = buildMetricName(accept, "SERVER_CONNECTION_SETUP_TIME_");
                    Log.metric(metricName, 2, 0.0);
                    Log.metric(buildMetricName(accept, "ROUTER_ACCEPT_"), 1, 1.0);
                    ConnectionHandler handler = new ConnectionHandler(accept);
                    // Each connection runs on its own thread, named from the tag and connection
                    // id, so a slow service launch does not hold up accepting.
                    ThreadUtils.runInNewThread(tag + connIdSuffix(accept), handler);
                } catch (RejectedExecutionException e) {
                    Log.metric(metricName, 4, 0.0);
                    Log.error(tag, "Execution Rejected, this should not be possible if shutdowns are called correctly", e);
                    if (accept instanceof WhisperLinkTransport) {
                        ((WhisperLinkTransport) accept).httpStatus = 504;
                    }
                    if (accept.isOpen()) {
                        accept.close();
                    }
                }
            }
        } catch (Exception e2) {
            // Any exception that escapes the loop is logged and rethrown to the caller.
            Log.warning(tag, e2, "Exception while Serving...");
            throw e2;
        }
    }

    public final void setServerTransport(ChannelServerTransport serverTransport) {
        // Refuses the swap while a transport is set and the router has not been stopped.
        if (this.serverTransport != null && !this.stopped.get()) {
            throw new IllegalStateException("Cannot reset an active server transport for channel :" + this.channelName
                    + ". is secure? :" + this.secure);
        }
        this.serverTransport = serverTransport;
    }

    public final void stop() {
        // compareAndSet makes only the first call close the server transport; later calls only
        // log.
        boolean compareAndSet = this.stopped.compareAndSet(false, true);
        boolean isSecure = this.secure;
        if (compareAndSet) {
            Log.debug(this.logTag, null, "stop(), secure=" + isSecure);
            closeServerTransport();
            return;
        }
        Log.debug(this.logTag, null, "stop(), server socket already closed, secure=" + isSecure);
    }

    /**
     * Closes the transport without clearing the field or setting stopped; serve() uses it on its
     * error paths as well as stop().
     */
    public final void closeServerTransport() {
        boolean isSecure = this.secure;
        String channel = this.channelName;
        if (this.serverTransport != null) {
            Log.debug(this.logTag, null, "Server socket stopping :" + channel + ": is secure? :" + isSecure);
            this.serverTransport.close();
            return;
        }
        Log.debug(this.logTag, null, "Server socket null when stopping :" + channel + ": is secure? :" + isSecure);
    }
}
