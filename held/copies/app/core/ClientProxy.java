/*
 * Setter wrapper over a ClientRecord held by EntryHolder; each of its three setters calls
 * ensureCopy first, then writes the key, value or timestamp to the held instance.
 */
package app.core;

public final class ClientProxy extends EntryHolder {

    public ClientProxy(GeneratedMessageBase entry) {
        super(entry);
    }

    public final void setKey(String key) {
        ensureCopy();
        ((ClientRecord) this.instance).setKey(key);
    }

    public final void setValue(String value) {
        ensureCopy();
        ((ClientRecord) this.instance).setValue(value);
    }

    public final void setTimestamp(long timestamp) {
        ensureCopy();
        ((ClientRecord) this.instance).setTimestamp(timestamp);
    }

}
