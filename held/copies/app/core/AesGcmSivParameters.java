/*
 * Value object pairing a key size in bytes with a key variant. Equality and hashing use both
 * fields, and any variant other than NONE counts as having one.
 */
package app.core;

import java.util.Objects;

public final class AesGcmSivParameters extends KeyParameters {
    public final int keySizeBytes;
    public final KeyVariant variant;

    public AesGcmSivParameters(int keySizeBytes, KeyVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public final boolean hasVariant() {
        return this.variant != KeyVariant.NONE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AesGcmSivParameters)) {
            return false;
        }
        AesGcmSivParameters aesGcmSivParameters = (AesGcmSivParameters) obj;
        return aesGcmSivParameters.keySizeBytes == this.keySizeBytes && aesGcmSivParameters.variant == this.variant;
    }

    @Override
    public final int hashCode() {
        // Hashing the class along with the fields keeps these hashes apart from other parameter
        // types that hold the same size and variant.
        return Objects.hash(AesGcmSivParameters.class, this.keySizeBytes, this.variant);
    }

    @Override
    public final String toString() {
        return "AesGcmSiv Parameters (variant: " + String.valueOf(this.variant) + ", " + this.keySizeBytes + "-byte key)";
    }
}
