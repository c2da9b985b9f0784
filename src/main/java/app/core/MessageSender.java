package app.core;

/**
 * Sends a text message on a namespace of the cast channel, tagged with its request id.
 */
public interface MessageSender {
    void sendMessage(long requestId, String namespace, String message);
}
