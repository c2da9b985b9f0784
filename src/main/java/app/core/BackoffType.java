/*
 * The two choices of backoff growth, exponential or linear, with no extra data.
 */
package app.core;

public enum BackoffType {
    EXPONENTIAL,

    LINEAR
}
