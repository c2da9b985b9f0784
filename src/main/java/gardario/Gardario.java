/*
 * Collects the library's static entry points. Its static block sets up the go.Seq bridge and then
 * runs native _init once per class load. Client, Credentials and Receiver call touch() from their
 * own static blocks, so that setup happens before their native methods run. The static setters
 * change global settings, newClient returns a Client, and setPanicReporter passes a Java callback
 * to the native side.
 */
package gardario;

import go.Seq;

public abstract class Gardario {
  static {
    // Seq.touch runs first so the bridge exists before _init crosses it.
    Seq.touch();
    _init();
  }
  
  /**
   * Private so that no instances are made; everything here is used statically.
   */
  private Gardario() {}
  
  private static native void _init();
  
  public static native String drainLog();
  
  public static native long effectiveLatencyMs();
  
  public static native Client newClient(String host, long streamPort);
  
  public static native void setAudioALACCompress(boolean on);
  
  public static native void setAudioDSCP(boolean on);
  
  public static native void setAudioMuted(boolean on);
  
  public static native void setAudioPCM(boolean on);
  
  public static native void setAudioPacing(boolean on);
  
  public static native void setAudioRobust(boolean on);
  
  public static native void setAudioSyncAnchorRealTime(boolean on);
  
  public static native void setAudioSyncAnchorSmooth(boolean on);
  
  public static native void setAudioSyncAnchorStrict(boolean on);
  
  public static native void setDebug(boolean on);
  
  public static native void setLagExtraMs(long ms);
  
  public static native void setLatencyMs(long audio, long video);
  
  public static native void setPanicReporter(PanicReporter r);
  
  // Forces the static initializer (native library setup) to run.
  public static void touch() {}
  
  /**
   * Stands in for a PanicReporter that lives on the native side. Calls to reportPanic go straight
   * to native code, tied to the tracked reference number.
   */
  public static final class proxyPanicReporter implements Seq.Proxy, PanicReporter {
    private final int refnum;
    
    @Override public final int incRefnum() {
      go.Seq.incGoRef(refnum, this);
      return refnum;
    }
    
    public proxyPanicReporter(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    @Override public native void reportPanic(String msg, String op, String stack);
  }
}
