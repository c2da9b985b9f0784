package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

/**
 * The app's key channel to a Roku TV (ECP on port 8060) and the threads it runs on. connect()
 * checks the TV at an address and marks the channel connected; keys and app launches are then
 * sent to that address. A failed send marks the channel down again, so callers fall back to the
 * Connect SDK capability. The is... checks all read the same state.
 */
public final class ThreadUtil {
    private static final String TAG = "RokuEcpControl";
    private static final int TIMEOUT_MS = 2000;

    public static volatile boolean connected;
    /** Address of the TV the channel was opened to. */
    public static volatile String host;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private ThreadUtil() {
    }

    public static boolean isConnected() {
        return connected && host != null;
    }

    public static boolean isActive() {
        return isConnected();
    }

    public static boolean isReady() {
        return isConnected();
    }

    public static boolean isRemoteMode() {
        return isConnected();
    }

    public static boolean isRemoteActive() {
        return isConnected();
    }

    public static boolean isPending() {
        return isConnected();
    }

    /**
     * Opens the channel to ip: the TV must answer its device-info query within the timeouts. The
     * listener hears the result on the main thread.
     */
    public static void connect(Context context, String ip, KeyChannelListener listener) {
        host = ip;
        worker.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://" + ip + ":8060/query/device-info").openConnection();
                try {
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    int code = connection.getResponseCode();
                    if (code != 200) {
                        throw new java.io.IOException("device-info answered " + code);
                    }
                } finally {
                    connection.disconnect();
                }
                connected = true;
                if (listener != null) {
                    mainHandler.post(listener::onConnected);
                }
            } catch (Exception e) {
                connected = false;
                if (listener != null) {
                    mainHandler.post(() -> listener.onError(e));
                }
            }
        });
    }

    /** The channel came up; the key waiting for it is sent now. */
    public static void reportConnected(String key) {
        connected = true;
        if (key != null) {
            sendCommand(key);
        }
    }

    public static void reportError() {
        connected = false;
    }

    public static void notifyDisconnected() {
        connected = false;
    }

    public static void reset() {
        connected = false;
        host = null;
    }

    /** Sends one ECP key (Select, Fwd, Rev, VolumeMute, Home, ...) over the channel. */
    public static void sendCommand(String key) {
        String ip = host;
        if (ip == null || key == null) {
            return;
        }
        post(ip, "/keypress/" + key);
    }

    public static void sendKeyPress(String key) {
        sendCommand(key);
    }

    public static void sendRemoteCommand(String key) {
        sendCommand(key);
    }

    public static void sendKeyRemote(String key) {
        sendCommand(key);
    }

    public static void sendAction(String key) {
        sendCommand(key);
    }

    /** The key changed while the channel is up: it is sent at once. */
    public static void setKey(String key) {
        sendCommand(key);
    }

    /** Starts the app with this id on the TV. */
    public static void launchRemoteApp(String appId) {
        String ip = host;
        if (ip == null || appId == null) {
            return;
        }
        post(ip, "/launch/" + appId);
    }

    private static void post(String ip, String path) {
        worker.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://" + ip + ":8060" + path).openConnection();
                try {
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setDoOutput(true);
                    connection.setFixedLengthStreamingMode(0);
                    int code = connection.getResponseCode();
                    Log.d(TAG, path + " → " + code);
                    if (code != 200) {
                        connected = false;
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                Log.d(TAG, path + " failed", e);
                connected = false;
            }
        });
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    public static void postToMain(Runnable task) {
        mainHandler.post(task);
    }

    public static void runInBackground(Runnable task) {
        worker.execute(task);
    }

    /**
     * Asks the TV at ip for its installed apps (ECP query/apps) on the worker thread and hands the
     * XML answer to onAnswer; no ip or a failed query hands null.
     */
    public static void startAppLaunch(Context context, String ip, Function1<String, ?> onAnswer) {
        runInBackground(() -> onAnswer.invoke(query(ip, "query/apps")));
    }

    /**
     * Asks the TV at ip which app is in front (ECP query/active-app) on the calling thread and
     * hands the XML answer to onAnswer; no ip or a failed query hands null.
     */
    public static void requestAddress(Context context, String ip, Function1<String, ?> onAnswer) {
        onAnswer.invoke(query(ip, "query/active-app"));
    }

    /** GETs an ECP query path from the TV at ip; the body, or null without ip or on failure. */
    private static String query(String ip, String path) {
        String answer = null;
        if (ip != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://" + ip + ":8060/" + path).openConnection();
                try {
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    if (connection.getResponseCode() == 200) {
                        try (java.io.InputStream in = connection.getInputStream()) {
                            answer = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                Log.d(TAG, path + " failed", e);
            }
        }
        return answer;
    }
}
