package com.obrinex.screenmirroring.casttotv.miracast.direct.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import org.junit.Test;

/** Direct mirroring: the TV pulls the encoder's MPEG-TS pipe from the phone at /stream.ts. */
public class TsHttpServerTest {
    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static HttpURLConnection get(int port, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setReadTimeout(10000);
        return c;
    }

    @Test
    public void servesThePipeToOneClientUntilTheEncoderCloses() throws Exception {
        PipedOutputStream encoder = new PipedOutputStream();
        PipedInputStream pipe = new PipedInputStream(encoder, 1 << 16);
        AtomicInteger connects = new AtomicInteger();
        int port = freePort();
        TsHttpServer server = new TsHttpServer(pipe, port,
                () -> { connects.incrementAndGet(); return Unit.INSTANCE; }, () -> Unit.INSTANCE, e -> Unit.INSTANCE);
        server.startServer();
        try {
            assertEquals(404, get(port, "/other").getResponseCode());

            HttpURLConnection stream = get(port, "/stream.ts");
            assertEquals(200, stream.getResponseCode());
            assertEquals("video/vnd.dlna.mpeg-tts", stream.getContentType());
            assertEquals(1, connects.get());

            byte[] ts = new byte[188 * 100];
            for (int i = 0; i < ts.length; i++) ts[i] = (byte) (i % 188 == 0 ? 0x47 : i);
            encoder.write(ts);
            encoder.close();

            ByteArrayOutputStream got = new ByteArrayOutputStream();
            try (InputStream in = stream.getInputStream()) {
                in.transferTo(got);
            }
            assertArrayEquals(ts, got.toByteArray());
        } finally {
            server.stopServer();
        }
    }
}
