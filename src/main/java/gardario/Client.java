/*
 * Wraps a native-side object known only by an integer reference number, and forwards pairing,
 * mirroring, audio and video pushes and counter reads to native methods over the go.Seq bridge.
 * The static block triggers Gardario's static initializer before any member here runs, so the
 * native library is set up before the first native call. Both constructors register the reference
 * with Seq.trackGoRef. The String/long constructor first gets a new reference from __NewClient,
 * while the int constructor adopts one that already exists.
 */
package gardario;

import go.Seq;

import java.util.Arrays;

public final class Client implements Seq.Proxy {
  static { Gardario.touch(); }
  
  /**
   * Names the native-side object this proxy stands for; it is fixed for the proxy's lifetime and
   * is what Seq tracks.
   */
  private final int refnum;
  
  /**
   * Raises the bridge's count for this reference through Seq.incGoRef, then returns the unchanged
   * number.
   */
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Adopts a reference number that already exists on the native side instead of creating a new
   * object.
   */
  public Client(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public Client(String receiverName, long pairedID) {
    // The native call creates the object and returns its reference; tracking must follow before
    // the proxy is used.
    this.refnum = __NewClient(receiverName, pairedID);
    Seq.trackGoRef(refnum, this);
  }
  
  private static native int __NewClient(String receiverName, long pairedID);
  
  public native boolean alive();
  
  public native long audioCatchUps();
  
  public native long audioControlPackets();
  
  public native long audioDrops();
  
  public native boolean audioFecActive();
  
  public native boolean audioMutedActive();
  
  public native boolean audioPacingActive();
  
  public native long audioResends();
  
  public native void close();
  
  public native long congestionLevel();
  
  public native void connect();
  
  public native long dataPort();
  
  public native long dropCongestion();
  
  public native long dropWaitingIdr();
  
  public native double ewmaNsPerByte();
  
  public native Credentials exportCredentials();
  
  public native long feedbackFail();
  
  public native long feedbackOK();
  
  public native long feedbackSilentMs();
  
  public native long idrNeededGen();
  
  public native long idrWaitAvgMs();
  
  public native Receiver info();
  
  public native boolean isMirroring();
  
  public native void pairBegin();
  
  public native void pairFinish(String pin);
  
  public native void pairTransient();
  
  public native void pairVerifyWith(String pairingID, String identityPublic, String identityPrivate);
  
  public native long preWriteDrops();
  
  public native void pushAudio(byte[] audioFrame);
  
  public native void pushVideo(byte[] nals);
  
  public native void pushVideoAU(byte[] nals, long pts90K);
  
  public native long refChainBreaks();
  
  public native long sealedDrops();
  
  public native void startMirror(long width, long height, boolean rootScoped);
  
  public native void stopMirror();
  
  public native String streamError();
  
  public native long videoDrops();
  
  public native long videoLateAUs();
  
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof Client)) {
      return false;
    }
    Client that = (Client)o;
    return true;
  }
  
  @Override public int hashCode() {
    return Arrays.hashCode(new Object[] {});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("Client").append("{");
    return b.append("}").toString();
  }
}
