/*
 * Shares one EntryMetadata that pairs STRING and MESSAGE wire types with a default MessageValue.
 */
package app.core;

public abstract class DefaultSchemaHolder {
    public static final EntryMetadata DEFAULT_SCHEMA = new EntryMetadata(WireType.STRING, WireType.MESSAGE, MessageValue.defaultInstance());
}
