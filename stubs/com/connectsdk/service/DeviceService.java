// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One protocol a TV speaks (Roku ECP, DLNA, webOS, Cast, ...). Subclasses implement the capability
 * interfaces the protocol offers; every command runs on a background thread and answers the app's
 * listener on the main thread.
 */
public abstract class DeviceService {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    /** How a service tells its ConnectableDevice about its connection. */
    public interface DeviceServiceListener {
        void onConnectionSuccess(DeviceService service);

        void onConnectionFailure(DeviceService service, ServiceCommandError error);

        void onPairingRequired(DeviceService service, PairingType pairingType);

        void onPairingFailed(DeviceService service, ServiceCommandError error);

        void onDisconnect(DeviceService service, ServiceCommandError error);
    }

    protected final ServiceDescription serviceDescription;
    protected ServiceConfig serviceConfig;
    protected PairingType pairingType = PairingType.NONE;
    protected DeviceServiceListener listener;
    protected volatile boolean connected;

    private static final ScheduledExecutorService poller = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ConnectSDK-poll");
        t.setDaemon(true);
        return t;
    });

    protected DeviceService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        this.serviceDescription = serviceDescription;
        this.serviceConfig = serviceConfig;
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    public ServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    public String getServiceName() {
        return serviceDescription.getServiceID();
    }

    public void setListener(DeviceServiceListener listener) {
        this.listener = listener;
    }

    public void setPairingType(PairingType pairingType) {
        this.pairingType = pairingType;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The capability names the protocol offers, as used by CapabilityFilter. */
    public abstract List<String> getCapabilities();

    /** Opens the link to the TV on a background thread, then reports to the listener. */
    public void connect() {
        Util.runInBackground(() -> {
            try {
                checkReachable();
                connected = true;
                if (listener != null) {
                    listener.onConnectionSuccess(this);
                }
            } catch (IOException e) {
                if (listener != null) {
                    listener.onConnectionFailure(this, new ServiceCommandError(0, String.valueOf(e.getMessage()), null));
                }
            }
        });
    }

    /** Throws when the TV does not answer this protocol; the default asks for the description again. */
    protected void checkReachable() throws IOException {
        httpSync("GET", serviceDescription.getServiceURI(), null, null);
    }

    public void disconnect() {
        connected = false;
    }

    public void sendPairingKey(String pairingKey) {
    }

    public void cancelPairing() {
    }

    /** Runs an HTTP command built by this service. */
    public void sendCommand(ServiceCommand<?> command) {
        http(command.getHttpMethod(), command.getTarget(), null, command.getPayload(), command.getResponseListener(), null);
    }

    protected String baseUrl() {
        return "http://" + serviceDescription.getIpAddress() + ":" + serviceDescription.getPort();
    }

    /** Turns an answer body into the value handed to the listener. */
    protected interface Parser {
        Object parse(String body) throws Exception;
    }

    /** Sends one request and blocks; returns the body or throws on a network error or a status of 400 or more. */
    protected static String httpSync(String method, String url, String contentType, String body, String... headers) throws IOException {
        HttpConnection connection = HttpConnection.newInstance(URI.create(url));
        connection.setMethod(HttpConnection.Method.valueOf(method));
        if (contentType != null) {
            connection.setHeader("Content-Type", contentType);
        }
        for (int i = 0; i + 1 < headers.length; i += 2) {
            connection.setHeader(headers[i], headers[i + 1]);
        }
        connection.setPayload(body);
        connection.execute();
        if (connection.getResponseCode() >= 400) {
            throw new HttpError(connection.getResponseCode(), connection.getResponseString());
        }
        return connection.getResponseString();
    }

    /** Sends one request on a background thread and answers the listener on the main thread. */
    protected void http(String method, String url, String contentType, String body,
                        ResponseListener<Object> listener, Parser parser, String... headers) {
        Util.runInBackground(() -> {
            try {
                String answer = httpSync(method, url, contentType, body, headers);
                Util.postSuccess(listener, parser == null ? answer : parser.parse(answer));
            } catch (HttpError e) {
                Util.postError(listener, new ServiceCommandError(e.code, "HTTP " + e.code, e.body));
            } catch (Exception e) {
                Util.postError(listener, new ServiceCommandError(0, String.valueOf(e.getMessage()), null));
            }
        });
    }

    protected static void notSupported(ResponseListener<Object> listener, String what) {
        Util.postError(listener, new ServiceCommandError(501, what + " is not supported by this TV", null));
    }

    protected static final class HttpError extends IOException {
        final int code;
        final String body;

        HttpError(int code, String body) {
            super("HTTP " + code);
            this.code = code;
            this.body = body;
        }
    }

    /** Asks the TV for a state every second and tells the listeners when it changes. */
    protected interface StateQuery {
        void query(ResponseListener<Object> answer);
    }

    protected static final class PollingSubscription<T extends ResponseListener<Object>> implements ServiceSubscription<T> {
        private final List<T> listeners = new CopyOnWriteArrayList<>();
        private final ScheduledFuture<?> future;
        private Object last;

        public PollingSubscription(T listener, StateQuery query) {
            if (listener != null) {
                listeners.add(listener);
            }
            ResponseListener<Object> answer = new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object value) {
                    if (!Objects.equals(value, last)) {
                        last = value;
                        for (T l : listeners) {
                            l.onSuccess(value);
                        }
                    }
                }

                @Override
                public void onError(ServiceCommandError error) {
                }
            };
            future = poller.scheduleWithFixedDelay(() -> query.query(answer), 0, 1, TimeUnit.SECONDS);
        }

        @Override
        public void unsubscribe() {
            future.cancel(false);
            listeners.clear();
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + serviceDescription.getServiceID() + " "
                + serviceDescription.getIpAddress() + ":" + serviceDescription.getPort() + "}";
    }
}
