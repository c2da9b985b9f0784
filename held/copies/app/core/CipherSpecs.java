/*
 * Builds fixed cipher and MAC parameter sets once, when the class loads. Each set comes from a
 * fresh builder that gets a key size, a tag size, an output variant and, for ciphers, a hash type
 * before build(). fastParams uses key size 32, tag size 16 and the standard hash. strongParams
 * uses key size 64, tag size 64 and the strong hash. keysetTemplate is a MAC setting with key size
 * 32 and tag size 16. Any exception from a builder is rethrown wrapped in zzhny, so a rejected
 * setting stops class initialization rather than leaving a field unset.
 */
package app.core;

import com.google.android.gms.internal.ads.zzhny;

public abstract class CipherSpecs {
    public static final CipherParameters fastParams;
    public static final CipherParameters strongParams;
    public static final MacParameters keysetTemplate;

    static {
        // The hash choices and the output variant are read once here and shared by all four cipher
        // builders below.
        HashType strongHash = HashType.STRONG;
        HashType standardHash = HashType.STANDARD;
        OutputVariant variant = OutputVariant.DEFAULT;
        CipherParameters fast;
        try {
            CastingViews castingViews = new CastingViews(20);
            castingViews.setKeySize(32);
            castingViews.setTagSize(16);
            castingViews.variant = variant;
            castingViews.hashType = standardHash;
            fast = castingViews.build();
        } catch (Exception e) {
            throw new zzhny(e);
        }
        // Assigned outside the try so the final field is set exactly once; the catch never falls
        // through.
        fastParams = fast;
        try {
            CastingViews castingViews2 = new CastingViews(20);
            castingViews2.setKeySize(32);
            castingViews2.setTagSize(32);
            castingViews2.variant = variant;
            castingViews2.hashType = standardHash;
            castingViews2.build();
        } catch (Exception e) {
            throw new zzhny(e);
        }
        try {
            CastingViews castingViews3 = new CastingViews(20);
            castingViews3.setKeySize(64);
            castingViews3.setTagSize(32);
            castingViews3.variant = variant;
            castingViews3.hashType = strongHash;
            castingViews3.build();
        } catch (Exception e) {
            throw new zzhny(e);
        }
        CipherParameters strong;
        try {
            CastingViews castingViews4 = new CastingViews(20);
            castingViews4.setKeySize(64);
            castingViews4.setTagSize(64);
            castingViews4.variant = variant;
            castingViews4.hashType = strongHash;
            strong = castingViews4.build();
        } catch (Exception e) {
            throw new zzhny(e);
        }
        strongParams = strong;
        MacParameters template;
        try {
            MacBuilder macBuilder = new MacBuilder(17);
            macBuilder.setKeySize(32);
            macBuilder.setTagSize(16);
            macBuilder.variant = TagVariant.DEFAULT;
            template = macBuilder.build();
        } catch (Exception e) {
            throw new zzhny(e);
        }
        keysetTemplate = template;
    }
}
