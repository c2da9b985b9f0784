// Stand-in for the TVs the app drives (Roku, Samsung, LG webOS, Fire TV, DLNA renderers, Cast
// receivers): one plain Java server on loopback that answers what the app's own code and the
// Connect SDK stand-in (stubs/com/connectsdk) send, and prints one line per command it gets.
package tvstandin;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TV on loopback. Ports: Roku ECP 8060 (HTTP and the ECP websocket), Samsung 8001 (REST /api/v2/
 * and the remote-control websocket), webOS 3000 (SSAP websocket, pointer socket, description),
 * DLNA renderer 49152 (description and SOAP control), Cast receiver 8008 (eureka_info and JSON
 * media messages), Fire TV 8009 (DIAL, JSON media messages, REST v1) and 8080 (REST v1), Android TV
 * remote 6466 (TLS, AndroidTvRemote).
 * For a media URL it is told to play, it fetches the URL from the phone (only if the URL's host
 * is this machine) and prints status, content type and byte count.
 * Run: java -cp target/classes tvstandin.TvStandIn [bind address, default 127.0.0.1]
 */
public final class TvStandIn {
    public static final int ROKU = 8060, SAMSUNG = 8001, WEBOS = 3000, DLNA = 49152, CAST = 8008, FIRETV = 8009, FIRETV_REST = 8080;

    private final String bind;
    private final PrintStream out;
    private final List<String> lines = new CopyOnWriteArrayList<>();
    private final List<ServerSocket> servers = new ArrayList<>();
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private ExecutorService pool;
    private AndroidTvRemote androidTv;

    // TV state
    private final Player roku = new Player(), dlna = new Player(), cast = new Player(), fling = new Player(), webos = new Player();
    /** The Roku's app in front: the one last launched; none (the home screen) after Home. */
    private volatile String rokuApp = "";
    private volatile int volume = 20;
    private volatile boolean muted;
    private final String webosKey = "standin-" + Long.toHexString(new Random().nextLong());
    private volatile String webosPin;
    private final List<Ws> webosSubscribers = new CopyOnWriteArrayList<>();

    /** Playback state of one protocol's player; times in milliseconds. */
    private static final class Player {
        volatile String url;
        volatile String state = "close";
        volatile long offset, since;
        final long duration = 600_000L;

        synchronized void load(String u) {
            url = u;
            state = "play";
            offset = 0;
            since = System.currentTimeMillis();
        }

        synchronized long position() {
            long p = "play".equals(state) ? offset + System.currentTimeMillis() - since : offset;
            return Math.min(p, duration);
        }

        synchronized void set(String s) {
            offset = position();
            since = System.currentTimeMillis();
            state = url == null && !"close".equals(s) ? "close" : s;
        }

        synchronized void seek(long ms) {
            offset = Math.max(0, Math.min(ms, duration));
            since = System.currentTimeMillis();
        }
    }

    public TvStandIn() {
        this("127.0.0.1", System.out);
    }

    public TvStandIn(String bindAddress, PrintStream out) {
        this.bind = bindAddress;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        TvStandIn tv = new TvStandIn(args.length > 0 ? args[0] : "127.0.0.1", System.out);
        tv.start();
        Runtime.getRuntime().addShutdownHook(new Thread(tv::stop));
        new CountDownLatch(1).await();
    }

    /** Opens every port on the bind address (which must be a loopback address). */
    public synchronized void start() throws IOException {
        InetAddress address = InetAddress.getByName(bind);
        if (!address.isLoopbackAddress()) {
            throw new IOException("the TV stand-in listens on loopback only, not on " + bind);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tv-standin");
            t.setDaemon(true);
            return t;
        });
        for (int port : new int[]{ROKU, SAMSUNG, WEBOS, DLNA, CAST, FIRETV, FIRETV_REST}) {
            ServerSocket server = new ServerSocket(port, 50, address);
            servers.add(server);
            pool.execute(() -> accept(server, port));
        }
        androidTv = new AndroidTvRemote(address, pool, this::print); // Android TV remote, TLS 6466
        print("tv stand-in listening on " + bind + " (roku " + ROKU + ", samsung " + SAMSUNG + ", webos " + WEBOS
                + ", dlna " + DLNA + ", cast " + CAST + ", firetv " + FIRETV + "/" + FIRETV_REST + ")");
    }

    public synchronized void stop() {
        if (androidTv != null) androidTv.close();
        for (ServerSocket server : servers) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
        servers.clear();
        for (Socket socket : sockets) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    /** Every line printed so far (commands received, media fetched). */
    public List<String> lines() {
        return Collections.unmodifiableList(lines);
    }

    private void print(String line) {
        lines.add(line);
        out.println(line);
        out.flush();
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Request {
        String method, path, query = "", body = "";
        final Map<String, String> headers = new LinkedHashMap<>();
        Map<String, String> params() {
            return parse(query);
        }
    }

    private static final class Response {
        int code = 200;
        String type = "text/plain";
        String body = "";
        Response(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static Response ok(String type, String body) {
        return new Response(200, type, body);
    }

    private void accept(ServerSocket server, int port) {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                sockets.add(socket);
                pool.execute(() -> serve(socket, port));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("UTF-8");
    }

    private void serve(Socket socket, int port) {
        try (Socket s = socket) {
            s.setSoTimeout(0);
            InputStream in = s.getInputStream();
            OutputStream os = s.getOutputStream();
            String first = readLine(in);
            if (first == null || first.isEmpty()) {
                return;
            }
            String[] parts = first.split(" ");
            Request req = new Request();
            req.method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            int q = target.indexOf('?');
            req.path = q < 0 ? target : target.substring(0, q);
            req.query = q < 0 ? "" : target.substring(q + 1);
            String header;
            while ((header = readLine(in)) != null && !header.isEmpty()) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    req.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                }
            }
            if ("websocket".equalsIgnoreCase(req.headers.get("upgrade"))) {
                handshake(req, os);
                websocket(new Ws(s, in, os), port, req);
                return;
            }
            int length = Integer.parseInt(req.headers.getOrDefault("content-length", "0"));
            byte[] body = new byte[length];
            int read = 0;
            while (read < length) {
                int n = in.read(body, read, length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            req.body = new String(body, 0, read, StandardCharsets.UTF_8);
            Response res;
            try {
                res = handle(port, req);
            } catch (RuntimeException e) {
                res = new Response(500, "text/plain", String.valueOf(e));
            }
            byte[] bytes = res.body.getBytes(StandardCharsets.UTF_8);
            os.write(("HTTP/1.1 " + res.code + " " + (res.code < 300 ? "OK" : "Error") + "\r\nContent-Type: " + res.type
                    + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            os.write(bytes);
            os.flush();
        } catch (IOException ignored) {
            // the phone closed the connection
        } finally {
            sockets.remove(socket);
        }
    }

    private Response handle(int port, Request req) {
        switch (port) {
            case ROKU:
                return roku(req);
            case SAMSUNG:
                return samsung(req);
            case WEBOS:
                if (req.path.equals("/description.xml")) {
                    return ok("text/xml", description("urn:lge-com:device:webos-tv:1", "LG webOS TV (stand-in)", "webOS TV", "OLED55"));
                }
                print("webos http " + req.method + " " + req.path);
                return ok("text/plain", "webOS TV stand-in: use the websocket");
            case DLNA:
                return dlna(req);
            case CAST:
                return cast(req);
            default:
                return fireTv(port, req);
        }
    }

    private Response notFound(String who, Request req) {
        // other protocols' discovery probes (sent when one host:port is probed for every protocol) are not logged
        if (req.method.equals("GET") && req.path.matches("/description\\.xml|/setup/eureka_info|/apps/FireTVRemote|/query/device-info|/api/v2/?")) {
            return new Response(404, "text/plain", "not found");
        }
        print(who + " unknown " + req.method + " " + req.path + (req.query.isEmpty() ? "" : "?" + req.query));
        return new Response(404, "text/plain", "not found");
    }

    // ---------------------------------------------------------------- Roku ECP

    private static final String[][] ROKU_APPS = {
            {"ROKU_CHANNEL_ID", "Cast channel"}, {"12", "Netflix"}, {"837", "YouTube"}, {"2213", "Roku Media Player"},
            {"22297", "Spotify"}, {"31012", "Search"}};

    private String rokuAppsXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>\n");
        for (String[] app : ROKU_APPS) {
            xml.append("  <app id=\"").append(app[0]).append("\" type=\"appl\" version=\"1.0.0\">").append(app[1]).append("</app>\n");
        }
        return xml.append("</apps>\n").toString();
    }

    private Response roku(Request req) {
        String p = req.path;
        if (p.equals("/query/device-info")) {
            return ok("text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<device-info>\n<udn>29600009-5406-1005-8080-stand1nroku0</udn>\n"
                    + "<serial-number>STANDIN0001</serial-number>\n<vendor-name>Roku</vendor-name>\n<model-name>Roku TV (stand-in)</model-name>\n"
                    + "<model-number>7000X</model-number>\n<friendly-device-name>Roku TV stand-in</friendly-device-name>\n"
                    + "<user-device-name>Roku TV stand-in</user-device-name>\n<network-type>ethernet</network-type>\n"
                    + "<power-mode>PowerOn</power-mode>\n<supports-ecs-textedit>true</supports-ecs-textedit>\n</device-info>\n");
        }
        if (p.equals("/query/apps")) {
            return ok("text/xml", rokuAppsXml());
        }
        if (p.equals("/query/active-app")) {
            return ok("text/xml", "<active-app><app id=\"" + rokuApp + "\"/></active-app>");
        }
        if (p.equals("/query/media-player")) {
            return ok("text/xml", "<player error=\"false\" state=\"" + roku.state + "\"><position>" + roku.position()
                    + " ms</position><duration>" + roku.duration + " ms</duration><is_live>false</is_live></player>");
        }
        if (p.startsWith("/keypress/") || p.startsWith("/keydown/") || p.startsWith("/keyup/")) {
            String kind = p.substring(1, p.indexOf('/', 1));
            String key = decode(p.substring(p.indexOf('/', 1) + 1));
            print("roku " + kind + " " + key);
            if (kind.equals("keypress")) {
                switch (key) {
                    case "Play":
                        roku.set("play".equals(roku.state) ? "pause" : "play");
                        break;
                    case "Home":
                        rokuApp = "";
                        // fall through: the player closes too
                    case "Back":
                        roku.set("close");
                        break;
                    case "Fwd":
                        roku.seek(roku.position() + 10_000);
                        break;
                    case "Rev":
                        roku.seek(roku.position() - 10_000);
                        break;
                    case "VolumeUp":
                        volume = Math.min(100, volume + 1);
                        break;
                    case "VolumeDown":
                        volume = Math.max(0, volume - 1);
                        break;
                    case "VolumeMute":
                        muted = !muted;
                        break;
                    default:
                        break;
                }
            }
            return ok("text/plain", "");
        }
        if (p.startsWith("/launch/") || p.startsWith("/install/")) {
            String id = decode(p.substring(p.indexOf('/', 1) + 1));
            print("roku launch " + id + (req.query.isEmpty() ? "" : " " + decode(req.query)));
            rokuApp = id;
            if ("mjpeg".equals(req.params().get("mime"))) {
                watchMjpeg(req.params().get("url"));
            } else {
                playIfUrl("roku", roku, req.params());
            }
            return ok("text/plain", "");
        }
        if (p.equals("/input") || p.startsWith("/input/")) {
            print("roku input " + decode(req.query));
            playIfUrl("roku", roku, req.params());
            return ok("text/plain", "");
        }
        if (p.equals("/search/browse")) {
            print("roku search " + decode(req.query));
            return ok("text/plain", "");
        }
        return notFound("roku", req);
    }

    /**
     * The channel's MJPEG player: it asks the phone for the stream's frames again and again for a few
     * seconds (until Home or another launch), then prints how many JPEG frames and bytes came.
     */
    private void watchMjpeg(String url) {
        roku.load(url);
        pool.execute(() -> {
            String host = java.net.URI.create(url).getHost();
            if (!onThisMachine(host)) {
                print("roku mjpeg " + url + ": not fetched, " + host + " is not this machine");
                return;
            }
            long end = System.currentTimeMillis() + 5000, bytes = 0;
            int frames = 0, requests = 0, failed = 0;
            while (System.currentTimeMillis() < end && url.equals(roku.url) && "play".equals(roku.state)) {
                requests++;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    byte[] body;
                    try (InputStream in = connection.getInputStream()) {
                        body = in.readAllBytes();
                    } finally {
                        connection.disconnect();
                    }
                    bytes += body.length;
                    for (int i = 0; i + 2 < body.length; i++) {
                        if (body[i] == (byte) 0xFF && body[i + 1] == (byte) 0xD8 && body[i + 2] == (byte) 0xFF) {
                            frames++;
                        }
                    }
                } catch (IOException e) {
                    failed++;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
            print("roku mjpeg " + url + ": " + frames + " frames, " + bytes + " bytes in " + requests + " requests ("
                    + failed + " unanswered)" + ("play".equals(roku.state) ? "" : ", stopped by " + roku.state));
        });
    }

    private void playIfUrl(String who, Player player, Map<String, String> params) {
        for (String key : new String[]{"u", "url", "contentId", "streamUrl"}) {
            String url = params.get(key);
            if (url != null && url.startsWith("http")) {
                player.load(url);
                fetch(who, url);
                return;
            }
        }
    }

    // ---------------------------------------------------------------- DLNA renderer

    private String description(String deviceType, String name, String model, String number) {
        return "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>" + deviceType + "</deviceType><friendlyName>" + name + "</friendlyName>"
                + "<manufacturer>Stand-in</manufacturer><modelName>" + model + "</modelName><modelNumber>" + number + "</modelNumber>"
                + "<UDN>uuid:" + Integer.toHexString(name.hashCode()) + "-0000-1000-8000-standin</UDN><serviceList>"
                + "<service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType><serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>"
                + "<controlURL>/upnp/control/AVTransport1</controlURL><eventSubURL>/upnp/event/AVTransport1</eventSubURL><SCPDURL>/AVTransport1.xml</SCPDURL></service>"
                + "<service><serviceType>urn:schemas-upnp-org:service:RenderingControl:1</serviceType><serviceId>urn:upnp-org:serviceId:RenderingControl</serviceId>"
                + "<controlURL>/upnp/control/RenderingControl1</controlURL><eventSubURL>/upnp/event/RenderingControl1</eventSubURL><SCPDURL>/RenderingControl1.xml</SCPDURL></service>"
                + "</serviceList></device></root>\n";
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static long millis(String time) {
        long total = 0;
        for (String part : time.trim().split(":")) {
            total = total * 60 + (long) Double.parseDouble(part);
        }
        return total * 1000;
    }

    private Response dlna(Request req) {
        if (req.path.equals("/description.xml")) {
            return ok("text/xml", description("urn:schemas-upnp-org:device:MediaRenderer:1", "Samsung TV DLNA (stand-in)", "SAMSUNG_TV stand-in", "UE55"));
        }
        if (!req.path.startsWith("/upnp/control/")) {
            return notFound("dlna", req);
        }
        String soapAction = req.headers.getOrDefault("soapaction", "").replace("\"", "");
        String service = soapAction.contains("#") ? soapAction.substring(0, soapAction.indexOf('#')) : "";
        String action = soapAction.contains("#") ? soapAction.substring(soapAction.indexOf('#') + 1) : soapAction;
        String answer = "";
        switch (action) {
            case "SetAVTransportURI": {
                String url = unescapeXml(tag(req.body, "CurrentURI"));
                print("dlna SetAVTransportURI " + url);
                dlna.load(url);
                dlna.set("stop");
                fetch("dlna", url);
                break;
            }
            case "Play":
                print("dlna Play");
                dlna.set("play");
                break;
            case "Pause":
                print("dlna Pause");
                dlna.set("pause");
                break;
            case "Stop":
                print("dlna Stop");
                dlna.set("close");
                break;
            case "Seek":
                print("dlna Seek " + tag(req.body, "Target"));
                dlna.seek(millis(tag(req.body, "Target")));
                break;
            case "Next":
            case "Previous":
                print("dlna " + action);
                break;
            case "GetPositionInfo":
                answer = "<Track>1</Track><TrackDuration>" + time(dlna.duration) + "</TrackDuration><TrackURI>"
                        + escapeXml(String.valueOf(dlna.url)) + "</TrackURI><RelTime>" + time(dlna.position()) + "</RelTime><AbsTime>"
                        + time(dlna.position()) + "</AbsTime>";
                break;
            case "GetTransportInfo": {
                String state = dlna.url == null ? "NO_MEDIA_PRESENT" : "play".equals(dlna.state) ? "PLAYING"
                        : "pause".equals(dlna.state) ? "PAUSED_PLAYBACK" : "STOPPED";
                answer = "<CurrentTransportState>" + state + "</CurrentTransportState><CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
                break;
            }
            case "SetVolume":
                volume = Integer.parseInt(tag(req.body, "DesiredVolume").trim());
                print("dlna SetVolume " + volume);
                break;
            case "GetVolume":
                answer = "<CurrentVolume>" + volume + "</CurrentVolume>";
                break;
            case "SetMute":
                muted = "1".equals(tag(req.body, "DesiredMute").trim()) || "true".equals(tag(req.body, "DesiredMute").trim());
                print("dlna SetMute " + muted);
                break;
            case "GetMute":
                answer = "<CurrentMute>" + (muted ? 1 : 0) + "</CurrentMute>";
                break;
            default:
                print("dlna unknown action " + soapAction);
                return new Response(500, "text/xml", "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                        + "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">"
                        + "<errorCode>401</errorCode><errorDescription>Invalid Action</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>");
        }
        return ok("text/xml; charset=\"utf-8\"", "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + "Response xmlns:u=\"" + service + "\">"
                + answer + "</u:" + action + "Response></s:Body></s:Envelope>");
    }

    // ---------------------------------------------------------------- Cast and Fire TV media messages

    private Response mediaMessage(String who, Player player, String channel, String body) {
        String type = str(body, "type");
        if (channel.equals("receiver")) {
            if ("SET_VOLUME".equals(type)) {
                String level = num(body, "level");
                String mute = bool(body, "muted");
                if (level != null) {
                    volume = Math.round(Float.parseFloat(level) * 100);
                }
                if (mute != null) {
                    muted = Boolean.parseBoolean(mute);
                }
                print(who + " SET_VOLUME" + (level != null ? " level " + level : "") + (mute != null ? " muted " + mute : ""));
            }
            return ok("application/json", "{\"type\":\"RECEIVER_STATUS\",\"status\":{\"volume\":{\"level\":" + (volume / 100f)
                    + ",\"muted\":" + muted + "}}}");
        }
        if (type == null) {
            print(who + " message " + body);
        } else if (type.equals("LOAD")) {
            String url = str(body, "contentId");
            print(who + " LOAD " + url + " " + str(body, "contentType"));
            player.load(url);
            fetch(who, url);
        } else if (!type.equals("GET_STATUS")) {
            print(who + " " + type + (type.equals("SEEK") ? " " + num(body, "currentTime") : ""));
            switch (type) {
                case "PLAY":
                    player.set("play");
                    break;
                case "PAUSE":
                    player.set("pause");
                    break;
                case "STOP":
                    player.set("close");
                    break;
                case "SEEK":
                    player.seek((long) (Double.parseDouble(num(body, "currentTime")) * 1000));
                    break;
                default:
                    break;
            }
        }
        String state = player.url == null || "close".equals(player.state) ? "IDLE" : "play".equals(player.state) ? "PLAYING" : "PAUSED";
        return ok("application/json", "{\"type\":\"MEDIA_STATUS\",\"status\":{\"playerState\":\"" + state + "\",\"currentTime\":"
                + player.position() / 1000.0 + ",\"duration\":" + player.duration / 1000.0 + "}}");
    }

    private Response cast(Request req) {
        if (req.path.equals("/setup/eureka_info")) {
            return ok("application/json", "{\"name\":\"Chromecast stand-in\",\"model_name\":\"Chromecast\",\"ssdp_udn\":\"standin-cast-0001\",\"version\":12}");
        }
        if (req.path.equals("/cast/media") || req.path.equals("/cast/receiver")) {
            return mediaMessage("cast", cast, req.path.substring(6), req.body);
        }
        return notFound("cast", req);
    }

    private Response fireTv(int port, Request req) {
        String p = req.path;
        if (port == FIRETV && p.equals("/apps/FireTVRemote")) {
            if (!req.method.equals("GET")) {
                print("firetv dial " + req.method + " FireTVRemote");
                return new Response(201, "text/plain", "");
            }
            return ok("text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><service xmlns=\"urn:dial-multiscreen-org:schemas:dial\" dialVer=\"2.1\">"
                    + "<name>FireTVRemote</name><options allowStop=\"false\"/><state>running</state>"
                    + "<additionalData><friendlyName>Fire TV stand-in</friendlyName></additionalData></service>");
        }
        if (port == FIRETV && (p.equals("/fling/media") || p.equals("/fling/receiver"))) {
            return mediaMessage("firetv", fling, p.substring(7), req.body);
        }
        Map<String, String> params = req.params();
        if (p.equals("/v1/FireTV/pin/display")) {
            webosPinFor("firetv");
            return ok("application/json", "{\"description\":\"OK\"}");
        }
        if (p.equals("/v1/FireTV/pin/verify")) {
            String pin = str(req.body, "pin");
            print("firetv pin verify " + pin);
            return pin != null && pin.equals(webosPin) ? ok("application/json", "{\"description\":\"standin-client-token\"}")
                    : new Response(401, "application/json", "{\"description\":\"wrong pin\"}");
        }
        if (p.equals("/v1/FireTV/apps")) {
            print("firetv apps");
            return ok("application/json", "[{\"appId\":\"com.amazon.firetv.youtube\",\"name\":\"YouTube\",\"isInstalled\":true},"
                    + "{\"appId\":\"com.netflix.ninja\",\"name\":\"Netflix\",\"isInstalled\":true},"
                    + "{\"appId\":\"com.spotify.tv.android\",\"name\":\"Spotify\",\"isInstalled\":true},"
                    + "{\"appId\":\"com.amazon.venezia\",\"name\":\"Appstore\",\"isInstalled\":true}]");
        }
        if (p.startsWith("/v1/FireTV/app/")) {
            print("firetv open app " + decode(p.substring("/v1/FireTV/app/".length())));
            return ok("application/json", "{\"description\":\"OK\"}");
        }
        if (p.equals("/v1/FireTV/text")) {
            print("firetv text " + str(req.body, "text"));
            return ok("application/json", "{\"description\":\"OK\"}");
        }
        if (p.equals("/v1/FireTV")) {
            print("firetv action " + params.get("action"));
            return ok("application/json", "{\"description\":\"OK\"}");
        }
        if (p.equals("/v1/media")) {
            print("firetv media " + params.get("action") + (req.body.isEmpty() ? "" : " " + req.body));
            return ok("application/json", "{\"description\":\"OK\"}");
        }
        return notFound("firetv", req);
    }

    // ---------------------------------------------------------------- Samsung

    private Response samsung(Request req) {
        String p = req.path;
        if (p.equals("/api/v2/") || p.equals("/api/v2")) {
            return ok("application/json", "{\"device\":{\"name\":\"[TV] Samsung stand-in\",\"modelName\":\"UE55STANDIN\",\"type\":\"Samsung SmartTV\","
                    + "\"ip\":\"" + bind + "\",\"id\":\"uuid:standin-samsung-0001\",\"TokenAuthSupport\":\"true\",\"PowerState\":\"on\"},"
                    + "\"id\":\"uuid:standin-samsung-0001\",\"name\":\"[TV] Samsung stand-in\",\"type\":\"Samsung SmartTV\","
                    + "\"uri\":\"http://" + bind + ":" + SAMSUNG + "/api/v2/\",\"version\":\"2.0.25\"}");
        }
        if (p.startsWith("/api/v2/applications/")) {
            String id = decode(p.substring("/api/v2/applications/".length()));
            if (req.method.equals("GET")) {
                return ok("application/json", "{\"id\":\"" + id + "\",\"name\":\"" + id + "\",\"running\":false,\"version\":\"1.0\",\"visible\":false}");
            }
            print("samsung " + (req.method.equals("DELETE") ? "close " : "launch ") + id);
            return ok("application/json", "true");
        }
        return notFound("samsung", req);
    }

    private void samsungSocket(Ws ws, Request req) throws IOException {
        print("samsung remote connected " + decode(req.query));
        ws.send("{\"event\":\"ms.channel.connect\",\"data\":{\"id\":\"standin-client\",\"clients\":[],\"token\":\"12345678\"}}");
        String text;
        while ((text = ws.read()) != null) {
            String method = str(text, "method");
            if ("ms.remote.control".equals(method)) {
                print("samsung key " + str(text, "DataOfCmd") + (str(text, "Cmd") != null ? " " + str(text, "Cmd") : ""));
            } else if ("ms.channel.emit".equals(method)) {
                String event = str(text, "event");
                String appId = str(text, "appId");
                print("samsung " + event + (appId != null ? " " + appId : ""));
                if ("ed.apps.launch".equals(event) && appId != null) {
                    ws.send("{\"event\":\"ed.apps.launch\",\"data\":200}");
                }
            } else {
                print("samsung message " + text.replace('\n', ' '));
            }
        }
    }

    // ---------------------------------------------------------------- webOS SSAP

    private void webosPinFor(String who) {
        webosPin = String.format(Locale.ROOT, "%04d", new Random().nextInt(10000));
        print(who + " pairing PIN " + webosPin + " shown on the TV");
    }

    private static String json(String... keyValues) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            String v = keyValues[i + 1];
            boolean raw = v.equals("true") || v.equals("false") || v.startsWith("{") || v.startsWith("[") || v.matches("-?\\d+(\\.\\d+)?");
            sb.append('"').append(keyValues[i]).append("\":").append(raw ? v : "\"" + v.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        }
        return sb.append('}').toString();
    }

    private String webosVolume() {
        return json("returnValue", "true", "volume", String.valueOf(volume), "muted", String.valueOf(muted), "mute", String.valueOf(muted));
    }

    private void webosSocket(Ws ws, Request req) throws IOException {
        if (req.path.startsWith("/pointer")) {
            String text;
            while ((text = ws.read()) != null) {
                Matcher m = Pattern.compile("name:(\\S+)").matcher(text);
                print("webos " + (text.startsWith("type:button") && m.find() ? "button " + m.group(1) : "pointer " + text.replace('\n', ' ').trim()));
            }
            return;
        }
        String registerId = null;
        String text;
        try {
            while ((text = ws.read()) != null) {
                String type = str(text, "type");
                String id = str(text, "id");
                String uri = str(text, "uri");
                if ("register".equals(type)) {
                    registerId = id;
                    String key = str(text, "client-key");
                    if (webosKey.equals(key)) {
                        print("webos register with client key");
                        ws.send(json("type", "registered", "id", id, "payload", json("client-key", webosKey)));
                    } else if ("PIN".equals(str(text, "pairingType"))) {
                        webosPinFor("webos");
                        ws.send(json("type", "response", "id", id, "payload", json("pairingType", "PIN", "returnValue", "true")));
                    } else {
                        print("webos pairing prompt accepted on the TV");
                        ws.send(json("type", "response", "id", id, "payload", json("pairingType", "PROMPT", "returnValue", "true")));
                        ws.send(json("type", "registered", "id", id, "payload", json("client-key", webosKey)));
                    }
                    continue;
                }
                if ("unsubscribe".equals(type)) {
                    continue;
                }
                if ("ssap://pairing/setPin".equals(uri)) {
                    String pin = str(text, "pin");
                    print("webos pairing setPin " + pin);
                    if (pin != null && pin.equals(webosPin)) {
                        ws.send(json("type", "response", "id", id, "payload", json("returnValue", "true")));
                        ws.send(json("type", "registered", "id", registerId == null ? "register_0" : registerId, "payload", json("client-key", webosKey)));
                    } else {
                        ws.send(json("type", "error", "id", id, "error", "401 wrong pin"));
                    }
                    continue;
                }
                String payload = ssap(uri, text);
                if ("subscribe".equals(type)) {
                    webosSubscribers.add(new Ws(ws, id, uri));
                }
                ws.send(payload.startsWith("ERROR ") ? json("type", "error", "id", id, "error", payload.substring(6))
                        : json("type", "response", "id", id, "payload", payload));
            }
        } finally {
            webosSubscribers.removeIf(s -> s.socket == ws.socket);
        }
    }

    private String ssap(String uri, String text) {
        if (uri == null) {
            print("webos message " + text);
            return "ERROR 400 no uri";
        }
        String name = uri.replace("ssap://", "");
        switch (name) {
            case "audio/getVolume":
            case "audio/getStatus":
            case "audio/getMute":
                return webosVolume();
            case "com.webos.service.networkinput/getPointerInputSocket":
                return json("returnValue", "true", "socketPath", "ws://" + bind + ":" + WEBOS + "/pointer");
            case "com.webos.applicationManager/listApps":
                return json("returnValue", "true", "apps", "[" + json("id", "youtube.leanback.v4", "title", "YouTube") + ","
                        + json("id", "netflix", "title", "Netflix") + "," + json("id", "spotify", "title", "Spotify") + ","
                        + json("id", "lg.appstore", "title", "LG Content Store") + "]");
            default:
                break;
        }
        String payloadText = text.contains("\"payload\"") ? text.substring(text.indexOf("\"payload\"")) : "";
        print("webos " + name + (payloadText.isEmpty() ? "" : " " + payloadText.substring(payloadText.indexOf(':') + 1)
                .replaceAll("}\\s*$", "").replace("\\/", "/")));
        switch (name) {
            case "media.viewer/open": {
                String target = str(text, "target");
                webos.load(target);
                fetch("webos", target);
                return json("returnValue", "true", "id", "com.webos.app.mediadiscovery", "sessionId", "standin-media-1");
            }
            case "system.launcher/open": {
                String target = str(text, "target");
                if (target != null && target.startsWith("http")) {
                    fetch("webos", target);
                }
                return json("returnValue", "true", "id", "com.webos.app.browser", "sessionId", "standin-browser-1");
            }
            case "system.launcher/launch":
                return json("returnValue", "true", "id", String.valueOf(str(text, "id")), "sessionId", "standin-app-1");
            case "media.viewer/close":
            case "media.controls/stop":
                webos.set("close");
                break;
            case "media.controls/play":
                webos.set("play");
                break;
            case "media.controls/pause":
                webos.set("pause");
                break;
            case "audio/volumeUp":
                volume = Math.min(100, volume + 1);
                pushVolume();
                break;
            case "audio/volumeDown":
                volume = Math.max(0, volume - 1);
                pushVolume();
                break;
            case "audio/setVolume":
                volume = Integer.parseInt(num(text, "volume"));
                pushVolume();
                break;
            case "audio/setMute":
                muted = Boolean.parseBoolean(bool(text, "mute"));
                pushVolume();
                break;
            default:
                break;
        }
        return json("returnValue", "true");
    }

    private void pushVolume() {
        for (Ws subscriber : webosSubscribers) {
            try {
                subscriber.send(json("type", "response", "id", subscriber.subscriptionId, "payload", webosVolume()));
            } catch (IOException ignored) {
                // a closed socket is removed when its reader ends
            }
        }
    }

    // ---------------------------------------------------------------- Roku ECP websocket

    private void rokuSocket(Ws ws) throws IOException {
        print("roku ecp-session connected");
        ws.send(json("notify", "authenticate", "param-challenge", Base64.getEncoder().encodeToString(
                Long.toHexString(new Random().nextLong()).getBytes(StandardCharsets.UTF_8)), "timestamp", String.valueOf(System.nanoTime() / 1000)));
        String text;
        while ((text = ws.read()) != null) {
            String request = str(text, "request");
            String id = str(text, "request-id");
            id = id == null ? "0" : id;
            if (request == null) {
                print("roku ecp-session message " + text);
                continue;
            }
            String content = null;
            switch (request) {
                case "authenticate":
                    print("roku ecp-session authenticate");
                    break;
                case "key-press":
                case "key-down":
                case "key-up":
                    print("roku ecp-session " + request + " " + str(text, "param-key"));
                    break;
                case "launch":
                    print("roku ecp-session launch " + str(text, "param-channel-id"));
                    break;
                case "query-apps":
                    content = rokuAppsXml();
                    break;
                case "query-device-info":
                    content = roku(request("/query/device-info")).body;
                    break;
                case "query-audio-device":
                    content = "<audio-device><capabilities><all-destinations>datagram</all-destinations></capabilities></audio-device>";
                    break;
                default:
                    print("roku ecp-session " + request + " " + text);
                    break;
            }
            String answer = "{\"response\":\"" + request + "\",\"response-id\":\"" + id + "\",\"status\":\"200\",\"status-msg\":\"OK\"";
            if (content != null) {
                answer += ",\"content-type\":\"text/xml; charset=\\\"utf-8\\\"\",\"content-data\":\""
                        + Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8)) + "\"";
            }
            ws.send(answer + "}");
        }
    }

    private static Request request(String path) {
        Request r = new Request();
        r.method = "GET";
        r.path = path;
        return r;
    }

    // ---------------------------------------------------------------- websocket (RFC 6455, text frames)

    private static void handshake(Request req, OutputStream os) throws IOException {
        String accept;
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((req.headers.getOrDefault("sec-websocket-key", "")
                    + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8));
            accept = Base64.getEncoder().encodeToString(sha1);
        } catch (Exception e) {
            throw new IOException(e);
        }
        String protocol = req.headers.get("sec-websocket-protocol");
        os.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept
                + (protocol != null ? "\r\nSec-WebSocket-Protocol: " + protocol.split(",")[0].trim() : "") + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        os.flush();
    }

    private void websocket(Ws ws, int port, Request req) throws IOException {
        switch (port) {
            case ROKU:
                rokuSocket(ws);
                break;
            case SAMSUNG:
                samsungSocket(ws, req);
                break;
            case WEBOS:
                webosSocket(ws, req);
                break;
            default:
                print("websocket on port " + port + " " + req.path + " is not served");
                break;
        }
    }

    /** One websocket connection (server side): reads masked client frames, writes unmasked frames. */
    private static final class Ws {
        final Socket socket;
        final InputStream in;
        final OutputStream os;
        final String subscriptionId;

        Ws(Socket socket, InputStream in, OutputStream os) {
            this.socket = socket;
            this.in = in;
            this.os = os;
            this.subscriptionId = null;
        }

        Ws(Ws parent, String subscriptionId, String uri) {
            this.socket = parent.socket;
            this.in = parent.in;
            this.os = parent.os;
            this.subscriptionId = subscriptionId;
        }

        private int next() throws IOException {
            int b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            return b;
        }

        /** The next text message, or null when the peer closed. */
        String read() throws IOException {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            try {
                while (true) {
                    int b0 = next(), b1 = next();
                    int opcode = b0 & 0x0f;
                    long len = b1 & 0x7f;
                    if (len == 126) {
                        len = (next() << 8) | next();
                    } else if (len == 127) {
                        len = 0;
                        for (int i = 0; i < 8; i++) {
                            len = (len << 8) | next();
                        }
                    }
                    byte[] mask = new byte[4];
                    if ((b1 & 0x80) != 0) {
                        for (int i = 0; i < 4; i++) {
                            mask[i] = (byte) next();
                        }
                    }
                    byte[] data = new byte[(int) len];
                    for (int i = 0; i < len; i++) {
                        data[i] = (byte) (next() ^ mask[i % 4]);
                    }
                    if (opcode == 8) {
                        frame(8, new byte[0]);
                        return null;
                    } else if (opcode == 9) {
                        frame(10, data);
                    } else if (opcode == 1 || opcode == 2 || opcode == 0) {
                        message.write(data);
                        if ((b0 & 0x80) != 0) {
                            return message.toString("UTF-8");
                        }
                    }
                }
            } catch (EOFException | java.net.SocketException e) {
                return null;
            }
        }

        void send(String text) throws IOException {
            frame(1, text.getBytes(StandardCharsets.UTF_8));
        }

        private void frame(int opcode, byte[] data) throws IOException {
            synchronized (os) {
                os.write(0x80 | opcode);
                if (data.length < 126) {
                    os.write(data.length);
                } else if (data.length < 65536) {
                    os.write(126);
                    os.write(data.length >> 8);
                    os.write(data.length & 0xff);
                } else {
                    os.write(127);
                    for (int i = 7; i >= 0; i--) {
                        os.write((int) ((long) data.length >> (8 * i)) & 0xff);
                    }
                }
                os.write(data);
                os.flush();
            }
        }
    }

    // ---------------------------------------------------------------- fetching media from the phone

    /** True when the host is this machine (loopback or one of its own addresses). */
    private static boolean onThisMachine(String host) {
        try {
            InetAddress address = InetAddress.getByName(host);
            return address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /** GETs a media URL the TV was told to play, in the background, and prints what came back. */
    private void fetch(String who, String url) {
        if (url == null || !url.startsWith("http")) {
            return;
        }
        pool.execute(() -> {
            try {
                URL u = new URL(url);
                if (!onThisMachine(u.getHost())) {
                    print(who + " fetch " + url + ": not fetched, " + u.getHost() + " is not this machine");
                    return;
                }
                HttpURLConnection connection = (HttpURLConnection) u.openConnection();
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(10000);
                int status = connection.getResponseCode();
                String type = connection.getContentType();
                long bytes = 0;
                boolean cut = false;
                long end = System.currentTimeMillis() + 15000;
                try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                    byte[] buffer = new byte[65536];
                    int n;
                    while (in != null && (n = in.read(buffer)) > 0) {
                        bytes += n;
                        if (System.currentTimeMillis() > end || bytes > 256L * 1024 * 1024) {
                            cut = true;
                            break;
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                print(who + " fetch " + url + ": " + status + " " + type + " " + bytes + " bytes" + (cut ? " (stream, stopped reading)" : ""));
            } catch (IOException e) {
                print(who + " fetch " + url + ": failed, " + e);
            }
        });
    }

    // ---------------------------------------------------------------- small text helpers

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</(?:\\w+:)?" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static String escapeXml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescapeXml(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    /** The first string value of a JSON key anywhere in the text, or null. */
    private static String str(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\/", "/").replace("\\\"", "\"").replace("\\\\", "\\") : null;
    }

    private static String num(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(-?[\\d.]+)").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static String bool(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(true|false)").matcher(json);
        return m.find() ? m.group(1) : null;
    }
}
