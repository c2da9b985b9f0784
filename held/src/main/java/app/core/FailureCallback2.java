package app.core;

/**
 * Receives the exception together with the failure it relates to.
 */
public interface FailureCallback2 {
    void onFailure(Exception ex, Failure advertisement);
}
