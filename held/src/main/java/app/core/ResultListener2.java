/*
 * Callback interface; implementers receive each ResultPayload passed to onResult.
 */
package app.core;

public interface ResultListener2 {
    void onResult(ResultPayload result);
}
