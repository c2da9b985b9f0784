/*
 * Builds the static constants that describe one AEAD key type: a binding from the composite key
 * class to the cipher primitive with default formats, the key type info with its type URL, the
 * shared HMAC and format singletons, and a key version.
 */
package app.core;

public abstract class TinkConfigKeys {
    public static final PrimitiveBinding aeadKeyManager;
    public static final KeyTypeInfo aesCtrKeyType;
    public static final HmacKeyType hmacKeyType;
    public static final KeyFormatType keyFormatType;
    public static final int keyVersion;

    static {
        // The static block runs once, top to bottom, on first use of the class, so
        // RegistryInit.init() runs after the binding is built and before the key type info.
        Class<CompositeAeadKey> cls = CompositeAeadKey.class;
        Class<CipherOperation> primitiveClass = CipherOperation.class;
        KeyFormatRegistry defaultFormats = KeyFormatRegistry.DEFAULT;
        aeadKeyManager = new PrimitiveBinding(cls, primitiveClass, defaultFormats);
        RegistryInit.init();
        aesCtrKeyType = new KeyTypeInfo(2, CipherOperation.class, "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");
        hmacKeyType = HmacKeyType.INSTANCE;
        keyFormatType = KeyFormatType.INSTANCE;
        keyVersion = 2;
    }
}
