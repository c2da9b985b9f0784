/*
 * Holds one shared map-entry metadata, built once from FieldTypes.STRING, FieldTypes.MESSAGE and
 * MessageDefaults.create().
 */
package app.core;

public abstract class MessageTypes {
    public static final MapEntryMetadata DEFAULT_ENTRY;

    static {
        DEFAULT_ENTRY = new MapEntryMetadata(FieldTypes.STRING, FieldTypes.MESSAGE, MessageDefaults.create());
    }
}
