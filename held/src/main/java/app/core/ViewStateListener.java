/*
 * Callback that receives either an error message or a ResultPayload.
 */
package app.core;

public interface ViewStateListener {
    void onError(String str);

    void onResult(ResultPayload payload);
}
