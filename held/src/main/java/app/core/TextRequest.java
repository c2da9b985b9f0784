/*
 * Request that sends an optional byte body and headers and decodes the response bytes to a String.
 * parseNetworkResponse takes the charset from Content-Type, falls back to ISO-8859-1, and pairs
 * the text with parsed cache headers. deliverResponse may record the body, reads the listener
 * under lock, and passes it the text.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class TextRequest extends BaseRequest {
   public final byte[] body;
   public final Map headers;
   public final Recorder logger;
   public final ResponseFuture listener;
   public final Object lock;

   public TextRequest(AdRequestClient client, int method, String url, ResponseFuture listener, ByteWriter errorListener, byte[] body, Map headers, Recorder logger) {
      super(method, url, errorListener);
      this.lock = new Object();
      this.body = body;
      this.headers = headers;
      this.logger = logger;
      this.listener = listener;
   }

   @Override
   public final Map getHeaders() {
      Map headers = this.headers;
      Map result = headers;
      // Null headers become an empty map, so callers always receive a map.
      if (headers == null) {
         result = Collections.EMPTY_MAP;
      }

      return result;
   }

   @Override
   public final byte[] getBody() {
      byte[] body = this.body;
      byte[] result = body;
      if (body == null) {
         result = null;
      }

      return result;
   }

   @Override
   public final ParsedResponse parseNetworkResponse(NetworkResponse response) {
      byte[] data = response.data;

      String text;
      try {
         Map headers = response.headers;
         String charset = "ISO-8859-1";
         if (headers != null) {
            String contentType = (String)headers.get("Content-Type");
            if (contentType != null) {
               // Only the parameters after the first semicolon are scanned. For example,
               // "text/html; charset=UTF-8" splits into the pair ["charset", "UTF-8"], and the
               // first matching pair wins.
               String[] params = contentType.split(";", 0);

               for(int i = 1; i < params.length; ++i) {
                  String[] pair = params[i].trim().split("=", 0);
                  if (pair.length == 2 && pair[0].equals("charset")) {
                     charset = pair[1];
                     break;
                  }
               }
            }
         }

         text = new String(data, charset);
      } catch (UnsupportedEncodingException e) {
         text = new String(data);
      }

      return new ParsedResponse(text, CacheHeaderParser.parseCacheHeaders(response));
   }

   @Override
   public final void deliverResponse(Object response) {
      String text = (String)response;
      Recorder logger = this.logger;
      // The body is recorded only when recording is enabled and the text is non-null.
      if (Recorder.isEnabled() && text != null) {
         byte[] bytes = text.getBytes();
         logger.record("onNetworkResponseBody", new BytesPayload(bytes));
      }

      ResponseCallback callback;
      // Only the read of the listener is guarded by the lock; the callback itself runs outside it.
      synchronized(this.lock) {
         callback = this.listener;
      }

      callback.onResponse(text);
   }
}
