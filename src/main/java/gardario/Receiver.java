/*
 * Holds a native-side record of fifteen fields (strings, longs and booleans), each reached only
 * through a native getter and setter pair tied to the reference number. No field values are kept
 * on the Java side. Instead, equals, hashCode and toString call the getters every time, in
 * declaration order, so their results reflect the native record's current contents. The int
 * constructor adopts an existing reference, and the no-argument constructor asks __New for a fresh
 * one. Both register the reference with Seq.trackGoRef.
 */
package gardario;

import go.Seq;

import java.util.Arrays;

/**
 * Receiver descriptor, as returned by Client.info().
 */
public final class Receiver implements Seq.Proxy {
  static { Gardario.touch(); }
  
  /**
   * Only state held in Java; every accessor below reaches the native record through it.
   */
  private final int refnum;
  
  /**
   * Raises the bridge's count for this reference via Seq.incGoRef and returns the same number.
   */
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  public Receiver(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  /**
   * Gets a new native record from __New and registers it before any accessor is called.
   */
  public Receiver() {
    this.refnum = __New();
    Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  public final native String getModel();
  
  public final native void setModel(String v);
  
  public final native String getManufacturer();
  
  public final native void setManufacturer(String v);
  
  public final native String getDeviceID();
  
  public final native void setDeviceID(String v);
  
  public final native String getName();
  
  public final native void setName(String v);
  
  public final native String getFeaturesHex();
  
  public final native void setFeaturesHex(String v);
  
  public final native long getWidth();
  
  public final native void setWidth(long v);
  
  public final native long getHeight();
  
  public final native void setHeight(long v);
  
  public final native String getDisplaysJSON();
  
  public final native void setDisplaysJSON(String v);
  
  public final native boolean getUnsupported();
  
  public final native void setUnsupported(boolean v);
  
  public final native boolean getRequiresPin();
  
  public final native void setRequiresPin(boolean v);
  
  public final native boolean getSupportsTransientPairing();
  
  public final native void setSupportsTransientPairing(boolean v);
  
  public final native boolean getCanTryTransient();
  
  public final native void setCanTryTransient(boolean v);
  
  public final native String getStatusFlagsHex();
  
  public final native void setStatusFlagsHex(String v);
  
  public final native long getOutputLatencyMicros();
  
  public final native void setOutputLatencyMicros(long v);
  
  public final native boolean getHasAudioLatencies();
  
  public final native void setHasAudioLatencies(boolean v);
  
  /**
   * Compares all fifteen fields in declaration order and stops at the first difference. Two fully
   * equal Receivers therefore cost thirty native getter calls.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof Receiver)) {
      return false;
    }
    Receiver that = (Receiver)o;
    String thisModel = this.getModel();
    String thatModel = that.getModel();
    // A null string equals only null; otherwise String.equals decides. The same pattern repeats
    // for each string field.
    if (thisModel == null) {
      if (thatModel != null) {
        return false;
      }
    } else if (!thisModel.equals(thatModel)) {
      return false;
    }
    String thisManufacturer = this.getManufacturer();
    String thatManufacturer = that.getManufacturer();
    if (thisManufacturer == null) {
      if (thatManufacturer != null) {
        return false;
      }
    } else if (!thisManufacturer.equals(thatManufacturer)) {
      return false;
    }
    String thisDeviceID = this.getDeviceID();
    String thatDeviceID = that.getDeviceID();
    if (thisDeviceID == null) {
      if (thatDeviceID != null) {
        return false;
      }
    } else if (!thisDeviceID.equals(thatDeviceID)) {
      return false;
    }
    String thisName = this.getName();
    String thatName = that.getName();
    if (thisName == null) {
      if (thatName != null) {
        return false;
      }
    } else if (!thisName.equals(thatName)) {
      return false;
    }
    String thisFeaturesHex = this.getFeaturesHex();
    String thatFeaturesHex = that.getFeaturesHex();
    if (thisFeaturesHex == null) {
      if (thatFeaturesHex != null) {
        return false;
      }
    } else if (!thisFeaturesHex.equals(thatFeaturesHex)) {
      return false;
    }
    // Long and boolean fields are compared exactly with !=, with no tolerance.
    if (this.getWidth() != that.getWidth()) {
      return false;
    }
    if (this.getHeight() != that.getHeight()) {
      return false;
    }
    String thisDisplaysJSON = this.getDisplaysJSON();
    String thatDisplaysJSON = that.getDisplaysJSON();
    if (thisDisplaysJSON == null) {
      if (thatDisplaysJSON != null) {
        return false;
      }
    } else if (!thisDisplaysJSON.equals(thatDisplaysJSON)) {
      return false;
    }
    if (this.getUnsupported() != that.getUnsupported()) {
      return false;
    }
    if (this.getRequiresPin() != that.getRequiresPin()) {
      return false;
    }
    if (this.getSupportsTransientPairing() != that.getSupportsTransientPairing()) {
      return false;
    }
    if (this.getCanTryTransient() != that.getCanTryTransient()) {
      return false;
    }
    String thisStatusFlagsHex = this.getStatusFlagsHex();
    String thatStatusFlagsHex = that.getStatusFlagsHex();
    if (thisStatusFlagsHex == null) {
      if (thatStatusFlagsHex != null) {
        return false;
      }
    } else if (!thisStatusFlagsHex.equals(thatStatusFlagsHex)) {
      return false;
    }
    if (this.getOutputLatencyMicros() != that.getOutputLatencyMicros()) {
      return false;
    }
    if (this.getHasAudioLatencies() != that.getHasAudioLatencies()) {
      return false;
    }
    return true;
  }
  
  /**
   * Boxes the longs and booleans into Long and Boolean and hashes them with the strings in equals'
   * order, folding each element as 31*h + elementHash from a start of 1. Equal Receivers therefore
   * hash alike, and a null string counts as 0.
   */
  @Override public int hashCode() {
    return Arrays.hashCode(new Object[] {getModel(), getManufacturer(), getDeviceID(), getName(), getFeaturesHex(), getWidth(), getHeight(), getDisplaysJSON(), getUnsupported(), getRequiresPin(), getSupportsTransientPairing(), getCanTryTransient(), getStatusFlagsHex(), getOutputLatencyMicros(), getHasAudioLatencies()});
  }
  
  /**
   * Each field is followed by a comma, so the output ends in ",}". For example, a width of 1920
   * shows up as "Width:1920,", and null strings print as "null".
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("Receiver").append("{");
    b.append("Model:").append(getModel()).append(",");
    b.append("Manufacturer:").append(getManufacturer()).append(",");
    b.append("DeviceID:").append(getDeviceID()).append(",");
    b.append("Name:").append(getName()).append(",");
    b.append("FeaturesHex:").append(getFeaturesHex()).append(",");
    b.append("Width:").append(getWidth()).append(",");
    b.append("Height:").append(getHeight()).append(",");
    b.append("DisplaysJSON:").append(getDisplaysJSON()).append(",");
    b.append("Unsupported:").append(getUnsupported()).append(",");
    b.append("RequiresPin:").append(getRequiresPin()).append(",");
    b.append("SupportsTransientPairing:").append(getSupportsTransientPairing()).append(",");
    b.append("CanTryTransient:").append(getCanTryTransient()).append(",");
    b.append("StatusFlagsHex:").append(getStatusFlagsHex()).append(",");
    b.append("OutputLatencyMicros:").append(getOutputLatencyMicros()).append(",");
    b.append("HasAudioLatencies:").append(getHasAudioLatencies()).append(",");
    return b.append("}").toString();
  }
}
