/*
 * BaseRecord subtype, built with a mode, adding a mutable timestamp field.
 */
package app.core;

public final class TimestampHolder extends BaseRecord {
    public long timestamp;

    public TimestampHolder(int mode) {
        super(mode);
    }
}
