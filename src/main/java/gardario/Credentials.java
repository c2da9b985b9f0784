/*
 * Holds a native-side record of three string fields that are reached only through native getters
 * and setters tied to the reference number. No field values are stored in Java. Instead, equals,
 * hashCode and toString read the three fields through the getters on each call, in the same order.
 * So their results follow whatever the native record holds at that moment.
 */
package gardario;

import go.Seq;

import java.util.Arrays;

/**
 * Pairing identity (pairing-id plus public and private key in hex), as
 * returned by Client.exportCredentials().
 */
public final class Credentials implements Seq.Proxy {
  static { Gardario.touch(); }
  
  private final int refnum;
  
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  public Credentials(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  /**
   * Gets a fresh native record from __New and registers its reference before any getter can be
   * used.
   */
  public Credentials() {
    this.refnum = __New();
    Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  public final native String getPairingID();
  
  public final native void setPairingID(String v);
  
  public final native String getPublicHex();
  
  public final native void setPublicHex(String v);
  
  public final native String getPrivateHex();
  
  public final native void setPrivateHex(String v);
  
  /**
   * Each comparison re-reads the fields from the native side. A null field matches only null, and
   * otherwise String.equals decides. The first mismatch returns false at once, so later fields are
   * not read.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof Credentials)) {
      return false;
    }
    Credentials that = (Credentials)o;
    String thisPairingID = this.getPairingID();
    String thatPairingID = that.getPairingID();
    if (thisPairingID == null) {
      if (thatPairingID != null) {
        return false;
      }
    } else if (!thisPairingID.equals(thatPairingID)) {
      return false;
    }
    String thisPublicHex = this.getPublicHex();
    String thatPublicHex = that.getPublicHex();
    if (thisPublicHex == null) {
      if (thatPublicHex != null) {
        return false;
      }
    } else if (!thisPublicHex.equals(thatPublicHex)) {
      return false;
    }
    String thisPrivateHex = this.getPrivateHex();
    String thatPrivateHex = that.getPrivateHex();
    if (thisPrivateHex == null) {
      if (thatPrivateHex != null) {
        return false;
      }
    } else if (!thisPrivateHex.equals(thatPrivateHex)) {
      return false;
    }
    return true;
  }
  
  /**
   * Hashes the same three fields that equals compares, so equal objects share a hash. A null field
   * counts as 0 inside Arrays.hashCode.
   */
  @Override public int hashCode() {
    return Arrays.hashCode(new Object[] {getPairingID(), getPublicHex(), getPrivateHex()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("Credentials").append("{");
    b.append("PairingID:").append(getPairingID()).append(",");
    b.append("PublicHex:").append(getPublicHex()).append(",");
    // Every field is followed by a comma, so the result ends in ",}", as in
    // "Credentials{PairingID:a,PublicHex:b,PrivateHex:c,}". A null field prints as "null".
    b.append("PrivateHex:").append(getPrivateHex()).append(",");
    return b.append("}").toString();
  }
}
