// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.discovery.provider;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryProvider;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.CastService;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.FireTVService;
import com.connectsdk.service.RokuService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds TVs. Instead of SSDP multicast this stand-in asks every address of the system property
 * "tv.hosts" (comma-separated host[:port]; default "127.0.0.1") for its description, once per
 * protocol: Roku GET :8060/query/device-info, DLNA GET :49152/description.xml, webOS GET
 * :3000/description.xml, Cast GET :8008/setup/eureka_info, Fire TV GET :8009/apps/FireTVRemote.
 * A host:port entry asks only that port, with every probe. It looks again every 10 seconds (every 3
 * while the device picker is open, none while the quiet gate says so); what stops answering is lost.
 */
public class SSDPDiscoveryProvider implements DiscoveryProvider {
    private static final int SCAN_SECONDS = 10;
    private static final int PICKER_SCAN_SECONDS = 3;

    private final DiscoveryManager manager;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(SSDPDiscoveryProvider::d);
    private final ExecutorService probes = Executors.newCachedThreadPool(SSDPDiscoveryProvider::d);
    private final Map<String, ServiceDescription> found = new HashMap<>();
    private ScheduledFuture<?> task;
    private long lastScan;

    public SSDPDiscoveryProvider(DiscoveryManager manager) {
        this.manager = manager;
    }

    /** Thread factory of the discovery threads (daemon threads). */
    public static Thread d(Runnable runnable) {
        Thread thread = new Thread(runnable, "ConnectSDK-discovery");
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public synchronized void start() {
        if (task != null) {
            return;
        }
        lastScan = 0;
        task = timer.scheduleWithFixedDelay(this::tick, 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public synchronized void stop() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    @Override
    public void restart() {
        stop();
        timer.execute(found::clear);
        start();
    }

    @Override
    public void rescan() {
        timer.execute(this::scan);
    }

    private void tick() {
        long every = (manager.isScanViewShown() ? PICKER_SCAN_SECONDS : SCAN_SECONDS) * 1000L;
        long now = System.currentTimeMillis();
        if (now - lastScan >= every && (lastScan == 0 || !DiscoveryManager.isQuiet())) {
            scan();
        }
    }

    /** One pass over every host and protocol; reports what appeared and what went away. */
    private void scan() {
        lastScan = System.currentTimeMillis();
        List<Future<ServiceDescription>> answers = new ArrayList<>();
        for (String entry : System.getProperty("tv.hosts", "127.0.0.1").split(",")) {
            entry = entry.trim();
            if (entry.isEmpty()) {
                continue;
            }
            String host = entry;
            int port = -1;
            int colon = entry.lastIndexOf(':');
            if (colon > 0 && entry.indexOf(':') == colon) {
                host = entry.substring(0, colon);
                port = Integer.parseInt(entry.substring(colon + 1));
            }
            for (String serviceId : new String[]{RokuService.ID, DLNAService.ID, WebOSTVService.ID, CastService.ID, FireTVService.ID}) {
                String h = host;
                int p = port;
                answers.add(probes.submit(() -> probe(serviceId, h, p)));
            }
        }
        Map<String, ServiceDescription> now = new HashMap<>();
        for (Future<ServiceDescription> answer : answers) {
            try {
                ServiceDescription description = answer.get(5, TimeUnit.SECONDS);
                if (description != null) {
                    now.put(description.getIpAddress() + "|" + description.getServiceID(), description);
                }
            } catch (Exception ignored) {
                // a host that does not answer in time counts as absent
            }
        }
        for (Map.Entry<String, ServiceDescription> entry : now.entrySet()) {
            if (!found.containsKey(entry.getKey())) {
                manager.onServiceFound(entry.getValue());
            }
        }
        for (Map.Entry<String, ServiceDescription> entry : found.entrySet()) {
            if (!now.containsKey(entry.getKey())) {
                manager.onServiceLost(entry.getValue());
            }
        }
        found.clear();
        found.putAll(now);
    }

    private static String get(String url) throws Exception {
        HttpConnection connection = HttpConnection.newInstance(URI.create(url));
        connection.execute();
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("HTTP " + connection.getResponseCode());
        }
        return connection.getResponseString();
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    /** Asks one host for one protocol; null when it does not speak it. */
    static ServiceDescription probe(String serviceId, String host, int port) {
        try {
            switch (serviceId) {
                case RokuService.ID: {
                    int p = port > 0 ? port : RokuService.PORT;
                    String url = "http://" + host + ":" + p + "/query/device-info";
                    String xml = get(url);
                    if (!xml.contains("<device-info")) {
                        return null;
                    }
                    ServiceDescription d = new ServiceDescription(serviceId, host, p);
                    String name = tag(xml, "user-device-name");
                    d.setFriendlyName(name != null ? name : tag(xml, "friendly-device-name"));
                    d.setModelName(tag(xml, "model-name"));
                    d.setModelNumber(tag(xml, "model-number"));
                    d.setUUID(tag(xml, "udn"));
                    d.setServiceURI(url);
                    d.setApplicationURL("http://" + host + ":" + p + "/");
                    return d;
                }
                case DLNAService.ID:
                case WebOSTVService.ID: {
                    boolean dlna = serviceId.equals(DLNAService.ID);
                    int p = port > 0 ? port : dlna ? DLNAService.PORT : WebOSTVService.PORT;
                    String url = "http://" + host + ":" + p + "/description.xml";
                    String xml = get(url);
                    String type = String.valueOf(tag(xml, "deviceType"));
                    if (dlna ? !type.contains("MediaRenderer") : !type.contains("webos")) {
                        return null;
                    }
                    ServiceDescription d = new ServiceDescription(serviceId, host, p);
                    d.setFriendlyName(tag(xml, "friendlyName"));
                    d.setModelName(tag(xml, "modelName"));
                    d.setModelNumber(tag(xml, "modelNumber"));
                    d.setUUID(tag(xml, "UDN"));
                    d.setServiceURI(url);
                    d.setApplicationURL("http://" + host + ":" + p + "/");
                    return d;
                }
                case CastService.ID: {
                    int p = port > 0 ? port : CastService.PORT;
                    String url = "http://" + host + ":" + p + "/setup/eureka_info";
                    JSONObject json = new JSONObject(get(url));
                    if (!json.has("name")) {
                        return null;
                    }
                    ServiceDescription d = new ServiceDescription(serviceId, host, p);
                    d.setFriendlyName(json.optString("name"));
                    d.setModelName(json.optString("model_name", "Chromecast"));
                    d.setUUID(json.optString("ssdp_udn", null));
                    d.setServiceURI(url);
                    d.setApplicationURL("http://" + host + ":" + p + "/apps/");
                    return d;
                }
                case FireTVService.ID: {
                    int p = port > 0 ? port : FireTVService.PORT;
                    String url = "http://" + host + ":" + p + "/apps/FireTVRemote";
                    String xml = get(url);
                    if (!"FireTVRemote".equals(tag(xml, "name"))) {
                        return null;
                    }
                    ServiceDescription d = new ServiceDescription(serviceId, host, p);
                    String name = tag(xml, "friendlyName");
                    d.setFriendlyName(name != null ? name : "Fire TV " + host);
                    d.setModelName("Fire TV");
                    d.setServiceURI(url);
                    d.setApplicationURL("http://" + host + ":" + p + "/apps/");
                    return d;
                }
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
