/*
 * Writes a new FlagsMessage, carrying this updater's enabled flag and level, into the request's
 * RequestHolder2 through setFlags.
 */
package app.core;

// Configures a FlagsMessage (enabled flag + level)
public final class ConfigUpdater implements Updater {
    public final int level;
    public final boolean enabled;

    public ConfigUpdater(int level, boolean enabled) {
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public final void update(UpdateRequest request) {
        int hostValue = ConfigHost.sharedValue;
        FlagsMessageBuilder builder = FlagsMessage.newBuilder();
        // enabled is written only when it differs from the fresh builder's value, while level is
        // written every time; each write is preceded by copyOnWrite, as is the write into the
        // request.
        if (((FlagsMessage) builder.instance).isEnabled() != this.enabled) {
            builder.copyOnWrite();
            ((FlagsMessage) builder.instance).setEnabled(this.enabled);
        }
        builder.copyOnWrite();
        ((FlagsMessage) builder.instance).setLevel(this.level);

        FlagsMessage message = (FlagsMessage) builder.build();
        request.copyOnWrite();
        ((RequestHolder2) request.instance).setFlags(message);
    }
}
