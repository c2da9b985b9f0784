package app.core;

import java.io.File;
import java.net.URI;

/** Checks a playlist address typed into the add-IPTV dialog before it is accepted. */
public final class AtomicHelper2 {
    private AtomicHelper2() {
    }

    /**
     * A web address (http, https, rtsp, rtmp ..., or one starting with "www") is VALID when it
     * parses and names a host. A file address is VALID only inside the app's files directory
     * (filesDir), where picked playlists are kept; any other text is INVALID.
     */
    public static UrlStatus checkUrl(String url, String filesDir) {
        String text = url == null ? "" : url.trim();
        if (text.isEmpty()) {
            return UrlStatus.INVALID;
        }
        if (text.regionMatches(true, 0, "www", 0, 3)) {
            text = "http://" + text;
        }
        URI uri;
        try {
            uri = new URI(text.replace(" ", "%20"));
        } catch (Exception e) {
            return UrlStatus.INVALID;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            return UrlStatus.INVALID;
        }
        if (scheme.equalsIgnoreCase("file")) {
            String path = uri.getPath();
            if (path == null || filesDir == null) {
                return UrlStatus.INVALID;
            }
            try {
                String file = new File(path).getCanonicalPath();
                String dir = new File(filesDir).getCanonicalPath();
                return file.startsWith(dir + File.separator) ? UrlStatus.VALID : UrlStatus.INVALID;
            } catch (Exception e) {
                return UrlStatus.INVALID;
            }
        }
        String host = uri.getHost();
        return host == null || host.isEmpty() ? UrlStatus.INVALID : UrlStatus.VALID;
    }
}
