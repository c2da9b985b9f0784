package app.core;

public abstract class ProtoConstants {
    public static final MapEntryDefaults mapEntryType;

    static {
        // Map entries have string keys and message values, defaulting to ProtoValueMessage's
        // default instance.
        WireFieldType keyType = WireFieldType.STRING;
        WireFieldType valueType = WireFieldType.MESSAGE;
        ProtoValueMessage defaultValue = ProtoValueMessage.getDefaultInstance();
        mapEntryType = new MapEntryDefaults(keyType, valueType, defaultValue);
    }
}
