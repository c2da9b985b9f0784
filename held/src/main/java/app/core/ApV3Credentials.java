/*
 * Immutable credentials value holding a pairing id and hex-encoded public and private key strings,
 * each checked for null at construction. equals compares all three strings in order, hashCode
 * mixes them through StringHelper.combineHash and adds the private key's hash, and toString prints
 * all three fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairing credentials: pairing id with hex-encoded public and private keys.
 */
public final class ApV3Credentials {
  public final String pairingId;

  public final String publicHex;

  public final String privateHex;

  public ApV3Credentials(String pairingId, String publicHex, String privateHex) {
    // checkNotNullParameter throws on null, so hashCode can call hashCode on every field without a
    // null check.
    Intrinsics.checkNotNullParameter(pairingId, "pairingId");
    Intrinsics.checkNotNullParameter(publicHex, "publicHex");
    Intrinsics.checkNotNullParameter(privateHex, "privateHex");
    this.pairingId = pairingId;
    this.publicHex = publicHex;
    this.privateHex = privateHex;
  }

  public final String getPairingId() {
    return this.pairingId;
  }

  public final String getPrivateHex() {
    return this.privateHex;
  }

  public final String getPublicHex() {
    return this.publicHex;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ApV3Credentials)) {
      return false;
    }
    ApV3Credentials other = (ApV3Credentials) obj;
    if (!Intrinsics.areEqual(pairingId, other.pairingId)) {
      return false;
    }
    if (!Intrinsics.areEqual(publicHex, other.publicHex)) {
      return false;
    }
    if (!Intrinsics.areEqual(privateHex, other.privateHex)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The pairing id hash is multiplied by 31 before combineHash folds in the public key, and the
    // private key hash is added last.
    int combined = StringHelper.combineHash(pairingId.hashCode() * 31, 31, publicHex);
    return privateHex.hashCode() + combined;
  }

  @Override
  public final String toString() {
    // The printed label starts with EcoApV3Credentials, not the class name.
    return TextHelper.finish(new StringBuilder("EcoApV3Credentials(pairingId=")
        .append(pairingId)
        .append(", publicHex=")
        .append(publicHex)
        .append(", privateHex="), privateHex, ')');
  }
}
