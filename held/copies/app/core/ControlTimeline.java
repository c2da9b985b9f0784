/*
 * Builder methods on a ControlMessage: each write calls ensureMutable first, then sets the label
 * or the status on the wrapped instance.
 */
package app.core;

public final class ControlTimeline extends MessageBuilder {
    public void setLabel(String str) {
        ensureMutable();
        ((ControlMessage) this.instance).setLabel(str);
    }

    public ControlTimeline(MessageBase message) {
        super(message);
    }

    public void pause() {
        ensureMutable();
        ((ControlMessage) this.instance).setStatus(2);
    }
}
