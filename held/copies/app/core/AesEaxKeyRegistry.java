/*
 * Static holder for the Tink AES-EAX key type: class loading builds the primitive binding, runs
 * RegistryInit.ensureRegistered(), then creates the type descriptor and default variant, in that
 * order.
 */
package app.core;

public abstract class AesEaxKeyRegistry {
    public static final KeyPrimitiveBinding keyManager;
    public static final KeyTypeDescriptor keyTypeInfo;
    public static final KeyVariant keyVariant;

    static {
        keyManager = new KeyPrimitiveBinding(TextViewConfig.class, CipherOperation.class, PrimitiveConstructor.DEFAULT);
        RegistryInit.ensureRegistered();
        keyTypeInfo = new KeyTypeDescriptor(2, CipherOperation.class, "type.googleapis.com/google.crypto.tink.AesEaxKey");
        keyVariant = KeyVariant.DEFAULT;
    }
}
