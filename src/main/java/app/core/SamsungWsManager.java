package app.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background probes that tell whether the TV at an address is a Samsung: a Samsung TV answers its
 * REST API on port 8001 (/api/v2/) with a device description naming Samsung. Verdicts are kept
 * per address for the current generation.
 */
public final class SamsungWsManager {
    /** Addresses with a probe queued or running. */
    public static final ConcurrentHashMap<String, Boolean> pendingProbes = new ConcurrentHashMap<>();

    /** Latest verdict per address. */
    public static final ConcurrentHashMap<String, ProbeEntry> probeResults = new ConcurrentHashMap<>();

    /** Verdicts of an older generation are stale. */
    public static final AtomicInteger generation = new AtomicInteger();

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SamsungWsManager() {
    }

    /** The current generation's verdict for ip; UNKNOWN when there is none. */
    public static ProbeVerdict classify(String ip) {
        ProbeEntry entry = ip != null ? probeResults.get(ip) : null;
        if (entry == null || entry.generation != generation.get()) {
            return ProbeVerdict.UNKNOWN;
        }
        return entry.verdict;
    }

    /** The probe of ip for generation gen; it records its verdict and clears the pending mark. */
    public static Runnable probeTask(String ip, int gen) {
        return () -> {
            try {
                probeResults.put(ip, new ProbeEntry(probe(ip), System.currentTimeMillis(), gen));
            } finally {
                pendingProbes.remove(ip);
            }
        };
    }

    private static ProbeVerdict probe(String ip) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL("http://" + ip + ":8001/api/v2/").openConnection();
            connection.setConnectTimeout(1500);
            connection.setReadTimeout(1500);
            if (connection.getResponseCode() != 200) {
                return ProbeVerdict.NOT_SAMSUNG;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1 && body.size() < 65536) {
                    body.write(buffer, 0, read);
                }
            }
            String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
            return text.toLowerCase(java.util.Locale.ROOT).contains("samsung") ? ProbeVerdict.SAMSUNG : ProbeVerdict.NOT_SAMSUNG;
        } catch (Exception e) {
            // No answer on port 8001 says nothing either way.
            return ProbeVerdict.UNKNOWN;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
