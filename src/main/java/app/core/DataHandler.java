package app.core;

/**
 * Receives one binary message, as a byte array.
 */
public interface DataHandler {
    void onBinaryMessage(Object message);
}
