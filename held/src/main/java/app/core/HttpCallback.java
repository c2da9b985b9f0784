package app.core;

import java.io.IOException;

/**
 * Receives the outcome of an HTTP call: the response, or the IOException that ended it.
 */
public interface HttpCallback {
    void onResponse(HttpCall call, HttpResponse response);

    void onFailure(HttpCall call, IOException e);
}
