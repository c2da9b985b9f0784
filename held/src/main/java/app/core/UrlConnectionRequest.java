/*
 * Sends an HTTP request over a java.net.HttpURLConnection and wraps the connection in a response
 * object. Headers go straight onto the connection. execute picks a streaming mode, writes any
 * body, then connects; if connecting fails, it disconnects and rethrows.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class UrlConnectionRequest extends BaseHttpRequest {
    public final HttpURLConnection connection;

    public UrlConnectionRequest(HttpURLConnection connection) {
        this.connection = connection;
        // Redirects are not followed, so 3xx responses reach the caller as they are.
        connection.setInstanceFollowRedirects(false);
    }

    @Override
    public final void addHeader(String name, String value) {
        // addRequestProperty appends, so a repeated name keeps its earlier values; Content-Length
        // below uses setRequestProperty, which replaces.
        connection.addRequestProperty(name, value);
    }

    public final UrlConnectionResponse execute() throws IOException {
        boolean contentEmpty;
        final RequestContent body = content;
        HttpURLConnection conn = this.connection;
        if (body != null) {
            String type = contentType;
            if (type != null) {
                addHeader("Content-Type", type);
            }
            long length = contentLength;
            if (length >= 0) {
                conn.setRequestProperty("Content-Length", Long.toString(length));
            }
            String method = conn.getRequestMethod();
            if ("POST".equals(method) || "PUT".equals(method)) {
                conn.setDoOutput(true);
                // An unknown length (-1) or one beyond int range streams chunked with the default
                // chunk size (0). For example, 5000000000 bytes goes chunked, while 1024 uses a
                // fixed length.
                if (length < 0 || length > 2147483647L) {
                    conn.setChunkedStreamingMode(0);
                } else {
                    conn.setFixedLengthStreamingMode((int) length);
                }
                OutputStream out = conn.getOutputStream();
                boolean responded = false;
                try {
                    try {
                        body.writeTo(out);
                    } catch (IOException e) {
                        // if the server has already answered, the failed upload is ignored and its response is read
                        try {
                            responded = conn.getResponseCode() > 0;
                        } catch (IOException ignore) {
                        }
                        if (!responded) {
                            throw e;
                        }
                    }
                } catch (Throwable th) {
                    // Any failure closes the stream quietly and rethrows the original throwable.
                    try {
                        out.close();
                    } catch (IOException ignore) {
                    }
                    throw th;
                }
                // After a swallowed write error, close errors are ignored as well; after a clean
                // write, they propagate.
                if (responded) {
                    try {
                        out.close();
                    } catch (IOException ignore) {
                    }
                } else {
                    out.close();
                }
            } else {
                // Other methods accept a body only with a length of exactly 0, so an unknown
                // length (-1) is rejected too.
                if (length != 0) {
                    contentEmpty = false;
                } else {
                    contentEmpty = true;
                }
                Source2.checkArgument(contentEmpty, "%s with non-zero content length is not supported", method);
            }
        } else if ("DELETE".equals(conn.getRequestMethod())) {
            // A DELETE without content still opens output, with a fixed length of 0.
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(0L);
        }

        try {
            conn.connect();
            return new UrlConnectionResponse(conn);
        } catch (Throwable th) {
            conn.disconnect();
            throw th;
        }
    }
}
