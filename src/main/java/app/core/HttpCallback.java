package app.core;

import java.io.IOException;

/**
 * Receives the outcome of an HTTP call: the response, or the IOException that ended it (okhttp3.Callback).
 */
public interface HttpCallback extends okhttp3.Callback {
    void onResponse(okhttp3.Call call, okhttp3.Response response);

    void onFailure(okhttp3.Call call, IOException e);
}
