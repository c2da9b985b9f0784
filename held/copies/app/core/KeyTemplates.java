/*
 * Builds shared key-template constants once, in a static initializer: a parameter format object, a
 * template spec carrying version 2 and a type URL string, and the default prefix variant and raw
 * template. KeyRegistry.initialize runs before the spec is built.
 */
package app.core;

public abstract class KeyTemplates {
   public static final KeyTemplateSpec aesGcmKeyTemplate;
   public static final AesGcmParamsFormat aesGcmParams;
   public static final PrefixVariant outputPrefixType;
   public static final RawKeyTemplate rawKeyTemplate;
   public static final int keyVersion = 2;

   static {
      aesGcmParams = new AesGcmParamsFormat(KeyProto.class, CipherOperation.class, StateCreators.savedStateCreator);
      KeyRegistry.initialize();
      aesGcmKeyTemplate = new KeyTemplateSpec(2, CipherOperation.class, "type.googleapis.com/google.crypto.tink.AesGcmKey");
      outputPrefixType = PrefixVariant.DEFAULT;
      rawKeyTemplate = RawKeyTemplate.RAW;
   }
}
