/*
 * Message type with an optional metadata submessage and two byte-string fields, registered with
 * GeneratedMessage through a shared default instance. Parsing starts from that default instance
 * through GeneratedMessage helpers. dynamicMethod answers indexed requests for new instances,
 * builders, the default instance and the parser.
 */
package app.core;

import com.google.android.gms.internal.ads.zziet;

public final class ProtoMessageA extends GeneratedMessage {
    private static volatile Parser2 defaultParser;
    private static final ProtoMessageA defaultInstance = new ProtoMessageA();
    private int bitField;
    private MetadataMessage metadata_;
    private ByteString keyData_ = ByteString.EMPTY;
    /**
     * Both byte fields start as ByteString.EMPTY, since valueData_ takes keyData_'s initial value.
     */
    private ByteString valueData_ = keyData_;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessageA.class, defaultInstance);
    }

    public static ProtoMessageA parseFrom(MessageInput input, ExtensionRegistry registry) {
        return (ProtoMessageA) GeneratedMessage.parseMessage(defaultInstance, input, registry);
    }

    /**
     * Parses a partial message over the whole array, then passes it to checkMessageInitialized
     * before returning it.
     */
    public static ProtoMessageA parseFromBytes(byte[] bytes, ExtensionRegistry registry) throws zziet {
        GeneratedMessage message = GeneratedMessage.parsePartialMessage(defaultInstance, bytes, bytes.length, registry);
        GeneratedMessage.checkMessageInitialized(message);
        return (ProtoMessageA) message;
    }

    public final ByteString getKeyData() {
        return this.keyData_;
    }

    public final ByteString getValueData() {
        return this.valueData_;
    }

    /**
     * The code is mapped through StringFormat.toIndex: 0 returns byte 1, 2 message info, 3 a new
     * empty message, 4 a builder over the default instance, 5 the default instance and 6 the
     * parser. Any other index, including 1, ends in throw null, which raises NullPointerException.
     */
    @Override
    public final Object dynamicMethod(int n, GeneratedMessage generatedMessage) {
        int n2 = StringFormat.toIndex(n);
        if (n2 == 0) {
            return (byte) 1;
        }
        if (n2 == 2) {
            return new MessageInfo3(defaultInstance, "", new Object[]{"", "", "", ""});
        }
        if (n2 == 3) {
            return new ProtoMessageA();
        }
        if (n2 == 4) {
            return new ProtoMessageABuilder(defaultInstance);
        }
        if (n2 == 5) {
            return defaultInstance;
        }
        if (n2 != 6) {
            throw null;
        }
        // The parser is built once with double-checked locking; defaultParser is volatile, so a
        // thread that skips the lock still sees a fully built parser.
        Parser2 parser = defaultParser;
        if (parser == null) {
            synchronized (ProtoMessageA.class) {
                parser = defaultParser;
                if (parser == null) {
                    parser = new DefaultParser(defaultInstance);
                    defaultParser = parser;
                }
            }
            return parser;
        }
        return parser;
    }

    public final MetadataMessage getMetadata() {
        MetadataMessage metadata = this.metadata_;
        return metadata == null ? MetadataMessage.getDefaultInstance() : metadata;
    }
}
