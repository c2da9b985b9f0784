/*
 * Logging adapter whose mode picks the delegate: mode 1 wraps a java.util.logging Logger named by
 * the tag, and other modes keep the tag string itself.
 */
package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class JuliLoggerAdapter extends PrefsLoader {
  public final int mode;
  public final Object delegate;

  public JuliLoggerAdapter(String tag, int mode) {
    this.mode = mode;
    switch (mode) {
      case 1:
        this.delegate = Logger.getLogger(tag);
        break;
      default:
        this.delegate = tag;
        break;
    }
  }

  @Override
  public final void log(String message) {
    switch (mode) {
      case 0:
        int i = CodecStrings.addLength(CodecStrings.addLength(1, (String) this.delegate), message);
        new StringBuilder(i);
        break;

      default:
        // Messages go out at FINE with fixed source class and method names, so they appear only
        // when the logger allows FINE.
        Level l = Level.FINE;
        ((Logger) this.delegate).logp(l, "com.googlecode.mp4parser.util.JuliLogger", "logDebug", message);
        break;
    }
  }
}
