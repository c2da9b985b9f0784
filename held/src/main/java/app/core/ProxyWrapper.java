/*
 * Forwards messages and strings to the inherited delegate as a MessageTarget, and calls the
 * inherited ensureInitialized before each forward.
 */
package app.core;

public final class ProxyWrapper extends BaseTimeline2 {
    public final void forwardMessage(MessagePayload message) {
        ensureInitialized();
        ((MessageTarget) this.delegate).handleMessage(message);
    }

    public final void forwardString(String string) {
        ensureInitialized();
        ((MessageTarget) this.delegate).handleString(string);
    }

    public ProxyWrapper(ComponentOwner componentOwner) {
        super(componentOwner);
    }
}
