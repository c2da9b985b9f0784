/*
 * Immutable record of a payload with its version, compression flag and signature.
 */
package app.core;

public final class EncryptedPayload {
    public final boolean compressed;
    public final byte[] payload;
    public final byte[] signature;
    public final int version;

    /**
     * The byte arrays are kept by reference, so later changes made by the caller show through.
     */
    public EncryptedPayload(int version, boolean compressed, byte[] payload, byte[] signature) {
        this.version = version;
        this.compressed = compressed;
        this.payload = payload;
        this.signature = signature;
    }
}
