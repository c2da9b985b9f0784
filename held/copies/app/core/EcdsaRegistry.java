/*
 * Builds constants once, at class initialization: key-type mappings that pair the sign private and
 * public key classes with their serialization classes and converters, registrations for the
 * private and public key type-URL strings, the default key creator from KeyCreator.ecFactory, and
 * a key version of 2.
 */
package app.core;

public abstract class EcdsaRegistry {
    public static final MessageFieldInfo privateKeyRegistration;
    public static final TypeUrlParser publicKeyRegistration;
    public static final KeyTypeMapping signPrivateKeyType;
    public static final KeyTypeMapping signPublicKeyType;
    public static final int keyVersion;
    public static final KeyCreator defaultKeyFormat;

    static {
        Class class0 = SignPrivateKey.class;
        signPrivateKeyType = new KeyTypeMapping(class0, PrivateKeySerialization.class, KeyConverter.PRIVATE_KEY);
        Class class2 = SignPublicKey.class;
        signPublicKeyType = new KeyTypeMapping(class2, PublicKeySerialization.class, KeyConverter.PUBLIC_KEY);
        // The result is discarded, but the call makes sure the message class is initialized before
        // the registration below is built.
        PrivateKeyMessage.getDefaultInstance();
        privateKeyRegistration = new MessageFieldInfo("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey");
        PublicKeyMessage.getDefaultInstance();
        publicKeyRegistration = new TypeUrlParser(4, PublicKeySerialization.class, "type.googleapis.com/google.crypto.tink.EcdsaPublicKey");
        defaultKeyFormat = KeyCreator.ecFactory;
        keyVersion = 2;
    }
}
