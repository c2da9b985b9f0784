package app.core;

/** A receiver's stored pairing: the pairing id and the identity key pair, as hex. */
public final class AirPlayCredential {
    private final String pairingId;
    private final String publicKey;
    private final String privateKey;

    public AirPlayCredential(String pairingId, String publicKey, String privateKey) {
        this.pairingId = pairingId;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public String pairingId() { return pairingId; }
    public String publicKey() { return publicKey; }
    public String privateKey() { return privateKey; }
}
