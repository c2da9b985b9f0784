package app.core;

/**
 * Receives the result of a call that succeeded.
 */
public interface SuccessCallback {
    void onSuccess(Object result);
}
