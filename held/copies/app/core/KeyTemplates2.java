/*
 * Builds the static bindings for Ed25519 signing keys once, when the class loads. It ties the
 * parameters and public-key serializers to their message classes, creates parser and key-type
 * bindings keyed by the Tink type URLs for the private and public key, and stores shared reader
 * instances.
 */
package app.core;

public abstract class KeyTemplates2 {
    /**
     * Despite its name, this field holds the public-key serializer binding, while
     * ed25519PrivateTemplate holds the parameters binding.
     */
    public static final TypeBinding ed25519PrivateKeyTemplate;
    public static final TypeBinding ed25519PrivateTemplate;
    public static final KeyTypeBinding ed25519PublicKeyType;
    public static final ParametersReader ed25519Parameters;
    public static final KeyParserBinding ed25519PrivateKeyType;
    public static final KeyReader ed25519KeyFormat;

    static {
        SerializationFunctions parametersFunction = SerializationFunctions.parametersSerializer;
        ed25519PrivateTemplate = new TypeBinding(SigningParameters.class, ParametersMessage.class, parametersFunction);
        SerializationFunctions publicKeyFunction = SerializationFunctions.publicKeySerializer;
        ed25519PrivateKeyTemplate = new TypeBinding(SigningPublicKey.class, PublicKeyMessage.class, publicKeyFunction);
        PrivateKeyProto.init();
        ed25519PrivateKeyType = new KeyParserBinding("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey");
        PublicKeyProto.init();
        ed25519PublicKeyType = new KeyTypeBinding(4, PublicKeyMessage.class, "type.googleapis.com/google.crypto.tink.Ed25519PublicKey");
        ed25519Parameters = ParametersReader.INSTANCE;
        ed25519KeyFormat = KeyReader.DEFAULT;
    }
}
