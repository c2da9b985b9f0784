/*
 * Abstract base for handle implementations; the int constructor ignores its argument.
 */
package app.core;

public abstract class MessageHandler {
    public MessageHandler() {
    }

    public abstract void handle(Message message, Object obj);

    public MessageHandler(int i) {
    }
}
