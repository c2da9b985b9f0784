/*
 * A protobuf-lite message carrying an int version, a ByteString payload and a RewardConfig whose
 * presence is tracked in bitField0. One default instance is created and registered in the static
 * block. parseFrom and newBuilder both start from it, and v answers the generated-code requests
 * for a new instance, a builder, the default instance and a lazily made shared parser.
 */
package app.core;

import com.google.protobuf.ExtensionRegistryLite;

import com.google.protobuf.ByteString;

import com.google.protobuf.GeneratedMessageLite;


public final class KeyTemplateMessage extends GeneratedMessageLite {
    private static volatile Parser2 parser;
    private static final KeyTemplateMessage defaultInstance;
    /**
     * Bit 0 records that publicKey was set. Only setPublicKey sets the bit, and nothing here
     * clears it.
     */
    private int bitField0;
    private int version;
    /**
     * Starts as the empty ByteString, so getPayload never returns null on a fresh message.
     */
    private ByteString payload = ByteString.EMPTY;
    private RewardConfig publicKey;

    static {
        KeyTemplateMessage instance = new KeyTemplateMessage();
        defaultInstance = instance;
        GeneratedMessageLite.registerDefaultInstance(KeyTemplateMessage.class, instance);
    }

    public static KeyTemplateMessage parseFrom(ByteString data, ExtensionRegistryLite registry) {
        return (KeyTemplateMessage) GeneratedMessageLite.parseFrom(defaultInstance, data, registry);
    }

    public static KeyTemplateMessageBuilder newBuilder() {
        return (KeyTemplateMessageBuilder) defaultInstance.q();
    }

    public final int getVersion() {
        return this.version;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public final void setPublicKey(RewardConfig owner) {
        this.publicKey = owner;
        this.bitField0 = 1 | this.bitField0;
    }

    public final void setVersion(int value) {
        this.version = value;
    }

    public final void setPayload(ByteString value) {
        // getClass() makes a null value throw NullPointerException before the field changes.
        value.getClass();
        this.payload = value;
    }

    // Dispatches the generated-message operations by their ordinal.
    @Override
    public final Object v(int methodId, GeneratedMessageLite argument) {
        switch (StringFormat.ordinalOf(methodId)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] container = {"", "", "", ""};
                return new MessageInfo3(defaultInstance, "", container);
            case 3:
                return new KeyTemplateMessage();
            case 4:
                return new KeyTemplateMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: the volatile field is read outside the lock and again
                // inside it, so concurrent first calls create only one parser.
                Parser2 parser = KeyTemplateMessage.parser;
                if (parser == null) {
                    synchronized (KeyTemplateMessage.class) {
                        parser = KeyTemplateMessage.parser;
                        if (parser == null) {
                            parser = new DefaultParser(defaultInstance);
                            KeyTemplateMessage.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other ordinal raises a NullPointerException.
                throw null;
        }
    }

    public final RewardConfig getPublicKey() {
        RewardConfig owner = this.publicKey;
        // Falls back to the shared default RewardConfig when none was stored, instead of returning
        // null.
        return owner == null ? RewardConfig.getDefaultInstance() : owner;
    }
}
