/*
 * Wraps a message held in instance and casts it to SettingsListMessage to read or change its name
 * and its indexed entries. Each setter calls copyOnWrite before changing the held message.
 */
package app.core;

public final class MessageProxy extends EntryHolder {
    public MessageProxy(GeneratedMessageBase message) {
        super(message);
    }

    public final String getName() {
        // The cast happens on every call, so a held message of another type throws
        // ClassCastException.
        return ((SettingsListMessage) this.instance).getName();
    }

    public final void setName(String value) {
        this.copyOnWrite();
        ((SettingsListMessage) this.instance).setName(value);
    }

    public final int getSize() {
        return ((SettingsListMessage) this.instance).getEntryCount();
    }

    public final SettingsMessage3 getEntry(int index) {
        return ((SettingsListMessage) this.instance).getEntry(index);
    }

    public final void setEntry(int index, SettingsMessage3 value) {
        this.copyOnWrite();
        ((SettingsListMessage) this.instance).setEntry(index, value);
    }
}
