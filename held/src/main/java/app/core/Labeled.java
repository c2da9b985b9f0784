/*
 * Adds a label string and an integer level to ErrorSink.
 */
package app.core;

public interface Labeled extends ErrorSink {
    String getLabel();
    int getLevel();
}
