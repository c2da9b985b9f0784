/*
 * Three constants for a full buffer; no behavior is attached here.
 */
package app.core;

public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;
}
