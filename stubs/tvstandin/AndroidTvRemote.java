// Stand-in for an Android TV's remote-control listener (Android TV remote protocol v2, TLS on port 6466), part of
// the TV stand-in (TvStandIn starts it). It makes its own self-signed certificate at start (BouncyCastle's
// generator, bcprov being on the classpath), completes the TLS handshake the phone's RemoteSession waits for, reads
// the length-delimited RemoteMessage protobufs it sends and prints one line per key (RemoteMessage field 10,
// KeyInject { 1: key code, 2: direction }) as it is pressed.
package tvstandin;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;
import org.bouncycastle.x509.X509V1CertificateGenerator;

final class AndroidTvRemote {
    static final int PORT = 6466;
    private static final Map<Integer, String> KEYS = Map.ofEntries(Map.entry(3, "HOME"), Map.entry(4, "BACK"),
            Map.entry(19, "DPAD_UP"), Map.entry(20, "DPAD_DOWN"), Map.entry(21, "DPAD_LEFT"), Map.entry(22, "DPAD_RIGHT"),
            Map.entry(23, "DPAD_CENTER"), Map.entry(24, "VOLUME_UP"), Map.entry(25, "VOLUME_DOWN"), Map.entry(164, "VOLUME_MUTE"),
            Map.entry(87, "MEDIA_NEXT"), Map.entry(88, "MEDIA_PREVIOUS"), Map.entry(126, "MEDIA_PLAY"), Map.entry(127, "MEDIA_PAUSE"));

    private final ServerSocket server;
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private final Consumer<String> print;

    /** Opens the TLS listener on the address's port 6466 and accepts phones on the pool. */
    AndroidTvRemote(InetAddress address, ExecutorService pool, Consumer<String> print) throws IOException {
        this.print = print;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            X509V1CertificateGenerator cert = new X509V1CertificateGenerator();
            X500Principal name = new X500Principal("CN=tv-standin");
            cert.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
            cert.setIssuerDN(name);
            cert.setSubjectDN(name);
            cert.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
            cert.setNotAfter(new Date(System.currentTimeMillis() + 365 * 86_400_000L));
            cert.setPublicKey(pair.getPublic());
            cert.setSignatureAlgorithm("SHA256withRSA");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            keys.setKeyEntry("tv", pair.getPrivate(), new char[0], new Certificate[]{cert.generate(pair.getPrivate())});
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, new char[0]);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            server = tls.getServerSocketFactory().createServerSocket(PORT, 50, address);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    sockets.add(socket);
                    pool.execute(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : sockets) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Reads RemoteMessages until the phone closes; each KeyInject field (10) goes to key(). */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            int length;
            while ((length = varint(in)) >= 0) {
                byte[] message = in.readNBytes(length);
                int[] pos = {0};
                while (pos[0] < message.length) {
                    int tag = varint(message, pos), value = varint(message, pos); // a varint field's value or a message field's length
                    if (tag == (10 << 3 | 2)) key(message, pos[0], pos[0] + value);
                    if ((tag & 7) == 2) pos[0] += value;
                }
            }
        } catch (IOException ignored) {
        }
    }

    /** A key press (direction START_LONG 1 or SHORT 3, not its END_LONG 2) prints one line. */
    private void key(byte[] message, int from, int to) {
        int[] pos = {from};
        int code = 0, direction = 0;
        while (pos[0] < to) {
            int tag = varint(message, pos), value = varint(message, pos);
            if (tag == (1 << 3)) code = value;
            if (tag == (2 << 3)) direction = value;
        }
        if (direction == 1 || direction == 3) print.accept("androidtv key " + KEYS.getOrDefault(code, String.valueOf(code)));
    }

    private static int varint(InputStream in) throws IOException {
        int result = 0;
        for (int shift = 0; ; shift += 7) {
            int b = in.read();
            if (b < 0) return -1;
            result |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return result;
        }
    }

    private static int varint(byte[] data, int[] pos) {
        int result = 0;
        for (int shift = 0; pos[0] < data.length; shift += 7) {
            int b = data[pos[0]++] & 0xff;
            result |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) break;
        }
        return result;
    }
}
