/*
 * Wraps a message builder whose two mutators each call copyOnWrite() first, then either append a
 * callback entry or install a freshly built result message.
 */
package app.core;

public final class CallbackRegistry extends MessageBuilder {
    public final void addListener( CallbackEntry callback) {
        copyOnWrite();
        ((Task2)instance).addEntry(callback);
    }

    public final void removeListener( ResultBuilder callback) {
        copyOnWrite();
        ((Task2)instance).setResult((ResultMessage)callback.build());
    }

    public CallbackRegistry(LiteMessage message) {
        super(message);
    }
}
