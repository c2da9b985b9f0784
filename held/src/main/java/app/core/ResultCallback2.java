/*
 * Single-method callback handed an ErrorSink and a Response2 in one call.
 */
package app.core;

public interface ResultCallback2 {
    void onResult(ErrorSink errorSink, Response2 response2);
}
