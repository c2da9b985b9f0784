/*
 * Generates a fresh key pair and wraps it in the project's public and private key objects. The
 * switch on variant casts keyFormat to the matching format type, so a format of the wrong type for
 * the variant throws ClassCastException. EC and RSA pairs come from a KeyPairGenerator obtained
 * through EngineFactory. Ed25519 keys are derived from 32 random bytes. Each branch first builds a
 * public key that carries the format and idRequirement, then a private key that holds that public
 * key and the secret values.
 */
package app.core;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;

/** Creates a new key pair; {@link #variant} selects the key type. */
public final class KeyCreator implements KeyMaker {
    public static final KeyCreator ecFactory = new KeyCreator(0);
    public static final KeyCreator ed25519Factory = new KeyCreator(1);
    /**
     * Whatever these names suggest, the RSA modulus length comes from format.modulusSize, not from
     * the instance.
     */
    public static final KeyCreator rsa2048Factory = new KeyCreator(2);
    public static final KeyCreator rsa3072Factory = new KeyCreator(3);
    public final int variant;

    public KeyCreator(int variant) {
        this.variant = variant;
    }

    @Override
    public final ViewUtils createKey(KeyInfo keyFormat, Integer idRequirement)
        throws GeneralSecurityException {
      // Variants 0, 1 and 2 select EC, Ed25519 and RSA. Any other value, including 3, takes the
      // default branch, which uses a different RSA format type and different build methods.
      switch (this.variant) {
        case 0: {
            EcKeyFormat keyFormatj = (EcKeyFormat) keyFormat;
            AlgorithmPolicy policy = EcSupport.policy;
            ECParameterSpec spec = keyFormatj.curve.paramSpec;
            KeyPairGenerator kpg;
            kpg = (KeyPairGenerator) EngineFactory.keyPairGenerators.provider.getInstance("EC");
            // The curve parameters from the format fix the curve, and the generator picks the
            // private scalar.
            kpg.initialize(spec);
            KeyPair keyPair = kpg.generateKeyPair();
            ECPublicKey ecPub = (ECPublicKey) keyPair.getPublic();
            ECPrivateKey ecPriv = (ECPrivateKey) keyPair.getPrivate();
            AdAdapterHolder pubKeyBuilder = new AdAdapterHolder(29, false);
            pubKeyBuilder.parameters = (keyFormatj);
            pubKeyBuilder.idRequirement = idRequirement;
            // The public key is the curve point W. The private value stored below is the scalar S.
            pubKeyBuilder.publicPoint = (ecPub.getW());
            EcPublicKeyInfo publicKey = pubKeyBuilder.buildPublicKey();
            EcPrivateKeyBuilder keyBuilder = new EcPrivateKeyBuilder(14);
            keyBuilder.publicKey = (publicKey);
            keyBuilder.privateValue = (new TaskDispatcher3(27, ecPriv.getS()));
            return keyBuilder.build();
        }

        case 1: {
            Ed25519KeyFormat format = (Ed25519KeyFormat) keyFormat;
            AlgorithmPolicy policy = Ed25519Support.policy;
            // The 32 random bytes are the secret seed, and the private key built below stores this
            // seed itself rather than its expanded form.
            byte[] nonce = RandomBytes.generate(32);
            if (nonce.length != 32) {
                throw new IllegalArgumentException("Given secret seed length is not 32");
            }
            // The seed is expanded first and the public key is derived from the expansion. copyOf
            // then fixes the stored public key at 32 bytes.
            byte[] publicKey = AppSettings.derivePublicKey(AppSettings.expandSeed(nonce));

            AesKey publicAesBuf = AesKey.of(Arrays.copyOf(publicKey, 32));

            Ed25519PublicKeyInfo publicKeyProto = Ed25519PublicKeyInfo.create(format.variant, publicAesBuf, idRequirement);
            AesKey privateAesBuf = AesKey.of(Arrays.copyOf(nonce, nonce.length));

            return Ed25519PrivateKeyInfo.create(publicKeyProto, new ClickHandler(privateAesBuf));
        }

        case 2: {
            RsaKeyFormat format = (RsaKeyFormat) keyFormat;
            AlgorithmPolicy policy = RsaSupport.policy;
            KeyPairGenerator keyGen = (KeyPairGenerator) EngineFactory.keyPairGenerators.provider.getInstance("RSA");
            RSAKeyGenParameterSpec spec =
                new RSAKeyGenParameterSpec(format.modulusSize, new BigInteger(1, format.publicExponent.toByteArray()));
            keyGen.initialize(spec);
            KeyPair keyPair = keyGen.generateKeyPair();
            RSAPublicKey pubKey = (RSAPublicKey) keyPair.getPublic();
            // A private key that is not in CRT form would make this cast throw ClassCastException.
            // The CRT components are all read below.
            RSAPrivateCrtKey privKey = (RSAPrivateCrtKey) keyPair.getPrivate();

            RsaPublicKeyBuilder pubKeyBuilder = new RsaPublicKeyBuilder(0);
            pubKeyBuilder.parameters = format;
            pubKeyBuilder.modulus = pubKey.getModulus();
            pubKeyBuilder.idRequirement = idRequirement;
            RsaPublicKeyInfo pubKeyProto = pubKeyBuilder.buildKey();

            PurchaseState privKeyBuilder = new PurchaseState(8, false);
            privKeyBuilder.publicKey = pubKeyProto;
            privKeyBuilder.primeP = (new TaskDispatcher3(27, privKey.getPrimeP()));
            privKeyBuilder.primeQ = (new TaskDispatcher3(27, privKey.getPrimeQ()));
            privKeyBuilder.privateExponent = (new TaskDispatcher3(27, privKey.getPrivateExponent()));
            privKeyBuilder.primeExponentP = (new TaskDispatcher3(27, privKey.getPrimeExponentP()));
            privKeyBuilder.primeExponentQ = (new TaskDispatcher3(27, privKey.getPrimeExponentQ()));
            privKeyBuilder.crtCoefficient = (new TaskDispatcher3(27, privKey.getCrtCoefficient()));
            return privKeyBuilder.buildKey();
        }

        default: {
            // Follows the same steps as the RSA branch above, but with the variant format type,
            // constructor arguments 1 and 9, and the buildVariantKey methods, so the result is a
            // different key type.
            RsaVariantKeyFormat format = (RsaVariantKeyFormat) keyFormat;
            AlgorithmPolicy policy = RsaVariantSupport.policy;
            KeyPairGenerator keyGen = (KeyPairGenerator) EngineFactory.keyPairGenerators.provider.getInstance("RSA");
            RSAKeyGenParameterSpec spec =
                new RSAKeyGenParameterSpec(format.modulusSize, new BigInteger(1, format.publicExponent.toByteArray()));
            keyGen.initialize(spec);
            KeyPair keyPair = keyGen.generateKeyPair();
            RSAPublicKey pubKey = (RSAPublicKey) keyPair.getPublic();
            RSAPrivateCrtKey privKey = (RSAPrivateCrtKey) keyPair.getPrivate();

            RsaPublicKeyBuilder pubKeyBuilder = new RsaPublicKeyBuilder(1);
            pubKeyBuilder.parameters = format;
            pubKeyBuilder.modulus = pubKey.getModulus();
            pubKeyBuilder.idRequirement = idRequirement;
            RsaVariantPublicKeyInfo pubKeyProto = pubKeyBuilder.buildVariantKey();

            PurchaseState privKeyBuilder = new PurchaseState(9, false);
            privKeyBuilder.publicKey = pubKeyProto;
            privKeyBuilder.primeP = (new TaskDispatcher3(27, privKey.getPrimeP()));
            privKeyBuilder.primeQ = (new TaskDispatcher3(27, privKey.getPrimeQ()));
            privKeyBuilder.privateExponent = (new TaskDispatcher3(27, privKey.getPrivateExponent()));
            privKeyBuilder.primeExponentP = (new TaskDispatcher3(27, privKey.getPrimeExponentP()));
            privKeyBuilder.primeExponentQ = (new TaskDispatcher3(27, privKey.getPrimeExponentQ()));
            privKeyBuilder.crtCoefficient = (new TaskDispatcher3(27, privKey.getCrtCoefficient()));
            return privKeyBuilder.buildVariantKey();
        }
      }
    }
}
