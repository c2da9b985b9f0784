/*
 * Keeps a socket session to a remote device and sends key presses over it. connect builds a
 * handler thread and starts a ConnectTask, whose result is stored before SessionAction kind 2 is
 * posted to that handler. Keys are written as length-delimited RemoteMessage protobufs. A socket
 * or SSL failure marks the session failed and closes the socket, and SessionAction kind 1 is
 * posted 500 ms later. closeSocket tears down the streams and threads but keeps host, so a
 * reconnect can still happen; disconnect also clears host, and that blocks reconnectLater. A
 * random MAC-style identifier is created once and kept in shared preferences.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obrinex.nativefiretvlib.NativeLib;
import com.google.polo.wire.protobuf.RemoteProto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.security.SecureRandom;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

public class RemoteSession {

    public static volatile RemoteSession instance;
    public static Context appContext;
    public HandlerThread handlerThread;
    public Thread readerThread;
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * lastKeyCode and lastError stay at -1 until a send fails. The failure then records error 1
     * and the key that was being sent.
     */
    public int lastKeyCode = -1;
    public Handler handler;
    public String host;
    public int port;
    public SSLSocket socket;
    public ConnectInfo connectInfo;
    public TaggedWrapper2 stateHolder;
    public MessageDispatcher dispatcher;
    public ImeCommandParser pinger;
    public int lastError = -1;
    public boolean connecting = false;
    public boolean secure = false;
    /**
     * readRunnable and retryTask are built once per session. A thread started by startReader runs
     * readRunnable, and the ImeCommandParser receives retryTask, which is the same SessionAction
     * kind that reconnectLater posts.
     */
    public final ReadLoop readRunnable = new ReadLoop(this);
    public boolean failed = false;
    public WifiManager.WifiLock wifiLock;
    public final SessionAction retryTask = new SessionAction(this, 1);

    /**
     * appContext must be set before this is called. The preferences file name comes from the
     * native library.
     */
    public static String loadOrCreateIdentifier() {
        SharedPreferences prefs = appContext.getSharedPreferences(
                NativeLib.Companion.getInstance().a8(),
                0
        );
        String saved = prefs.getString("identifier", null);
        if (saved != null) {
            return saved;
        }

        // Only the first call ever generates bytes; later calls return the saved string until the
        // preferences are cleared.
        byte[] bytes = new byte[6];
        new SecureRandom().nextBytes(bytes);

        // Mark the first byte as locally administered and unicast.
        bytes[0] = (byte) ((bytes[0] | 2) & ~1);

        // Each byte becomes two lowercase hex digits, because Formatter prints a negative Byte as
        // unsigned (-1 gives ff). The digits are joined by colons, so six bytes give 17
        // characters, within the capacity of 18.
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            if (sb.length() > 0) {
                sb.append(":");
            }
            sb.append(String.format("%02x", b));
        }
        String mac = sb.toString();
        prefs.edit().putString("identifier", mac).apply();
        return mac;
    }

    public class ConnectTask extends ContextAsyncTask {
        @Override
        public final void onPostExecute(Object result) {
            // Runs on the main thread when the background connect finishes. The kind-2 action is
            // posted only if disconnect or closeSocket has not already cleared the handler.
            connectInfo = (ConnectInfo) result;
            Handler current = handler;
            if (current != null)
                current.post(new SessionAction(RemoteSession.this, 2));
        }
    }

    /**
     * The wifi lock is only created here, not acquired. Each call starts a new HandlerThread, so
     * calling connect again without closeSocket or disconnect leaves the old thread running.
     */
    public final void connect(int port, String host, boolean secure) {
        wifiLock = ((WifiManager) appContext.getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL,
                        NativeLib.Companion.getInstance().a6());
        dispatcher = new MessageDispatcher();
        pinger = new ImeCommandParser(retryTask);
        String name = NativeLib.Companion.getInstance().a7();
        handlerThread = new HandlerThread(name);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        this.host = host;
        // A requested port of 6465 is replaced by 6466, and any other port is used as given.
        if (port == 6465) {
            this.port = 6466;
        } else {
            this.port = port;
        }
        this.secure = secure;
        new ConnectTask().execute(new Context[]{appContext});
    }

    public final void disconnect() {
        // SessionAction kind 0 runs on its own thread, so the teardown below does not wait for it.
        new Thread(new SessionAction(this, 0)).start();
        closeWriter();
        if (handlerThread != null) {
            handlerThread.quit();
        }
        if (readerThread != null) {
            readerThread.interrupt();
            readerThread = null;
        }
        handlerThread = null;
        socket = null;
        handler = null;
        host = null;
        // The controller is marked FAILED and its pending callback dropped, so nothing waits on
        // this session any longer.
        if (stateHolder != null) {
            ((CastConnectionController) stateHolder.value).state = ConnectionState.FAILED;
            ((CastConnectionController) stateHolder.value).pendingCallback = null;
        }
    }

    public final void closeSocket() {
        try {
            // Every close here swallows its exception, so teardown always continues to the next
            // resource and fields are nulled even when closing fails.
            if (socket != null && socket.isConnected()) {
                socket.close();
            }
        } catch (Exception _ex) {
        }
        if (inputStream != null) {
            try { inputStream.close(); } catch (Exception _ex) {}
            inputStream = null;
        }
        if (outputStream != null) {
            try { outputStream.close(); } catch (Exception _ex) {}
            outputStream = null;
        }
        closeWriter();
        if (handlerThread != null) {
            handlerThread.quit();
        }
        if (readerThread != null) {
            readerThread.interrupt();
            readerThread = null;
        }
        handlerThread = null;
        socket = null;
        handler = null;
        if (stateHolder != null) {
            ((CastConnectionController) stateHolder.value).state = ConnectionState.FAILED;
            ((CastConnectionController) stateHolder.value).pendingCallback = null;
        }
    }

    public final void startReader() {
        try {
            // A finished Thread cannot be restarted, so a new one is created whenever the previous
            // reader is missing or dead, and a live reader is left alone.
            if (readerThread == null || !readerThread.isAlive()) {
                readerThread = new Thread(readRunnable);
                readerThread.start();
            }
        } catch (Exception _ex) {
        }
    }

    public final void closeWriter() {
        // role (the packet-sender thread: stopping and waking it) moved to held/copies/app/core/RemoteSession.roles.java: nothing constructs them (keys are written straight to outputStream; PacketSender, SenderAction exist nowhere)
    }

    public final void reconnectLater() {
        // connecting guards against stacking reconnects. host is null after disconnect and before
        // any connect, and in both cases no reconnect is scheduled.
        if (host != null && !connecting) {
            closeSocket();
            connecting = true;
            new Handler(Looper.getMainLooper()).postDelayed(
                    new SessionAction(this, 1), 500L);
        }
    }

    public final void sendKey(int keyCode, int action) {
        // Once failed is set, every later sendKey returns without writing until something resets
        // the flag.
        if (!failed) {
            OutputStream out = outputStream;
            if (out != null) {
                // The direction is action + 1, so action 0 is sent as 1 and action 1 as 2.
                RemoteProto.RemoteMessage.Builder msg = RemoteProto.RemoteMessage.newBuilder();
                msg.setKeyInject((RemoteProto.KeyInject) RemoteProto.KeyInject.newBuilder()
                        .setKeyCode(keyCode)
                        .setDirection(action + 1)
                        .build());
                try {
                    // Only SocketException and SSLException trigger the reconnect path; any other
                    // IOException is printed and the session is left as it is.
                    msg.build().writeDelimitedTo(out);
                } catch (SocketException | SSLException ignored) {
                    failed = true;
                    lastError = 1;
                    lastKeyCode = keyCode;
                    reconnectLater();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public final boolean sendBytes(byte[] data) {
        // Returns false when there is no stream or any exception occurs, and flushes so the bytes
        // go out right away.
        OutputStream out = outputStream;
        if (out == null) return false;
        try {
            out.write(data);
            out.flush();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static byte[] hexToBytes(String hex) {
        // Empty or odd-length input is rejected. A pair that is not hex makes Integer.parseInt
        // throw NumberFormatException.
        if (hex.length() == 0 || hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Bad input string.");
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            // Each two-character pair is parsed in base 16 and narrowed to a byte, so "0aff" gives
            // {10, -1}.
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, (i + 1) * 2), 16);
        }
        return result;
    }
}
