/*
 * Creates two shared constants once, at class load: an AEAD PrimitiveBinding from AeadPrimitive to
 * CipherOperation built with the AEAD factory, and a KeyParser registered under the
 * ChaCha20-Poly1305 key type URL.
 */
package app.core;

public abstract class ChaChaKeyTemplates {
    public static final PrimitiveBinding aeadKeyTemplate;
    public static final KeyParser chaCha20KeyTemplate;

    static {
        Class<AeadPrimitive> cls = AeadPrimitive.class;
        Class<CipherOperation> cls2 = CipherOperation.class;
        aeadKeyTemplate = new PrimitiveBinding(cls, cls2, KeyFunctions.AEAD_FACTORY);
        ProtoMessage6.parser();
        chaCha20KeyTemplate = new KeyParser(2, cls2, "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
    }
}
