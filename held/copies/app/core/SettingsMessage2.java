/*
 * Protocol-buffer style message for settings fields, tracking in bitField0_ which fields were set.
 * A shared default instance is registered at class load. Builders, a parser, field metadata and
 * new instances are all served through dynamicMethod, which dispatches on an index derived from
 * the requested method.
 */
package app.core;

public final class SettingsMessage2 extends GeneratedMessage {
  private static final SettingsMessage2 DEFAULT_INSTANCE;
  private static volatile Parser2 PARSER;
  /**
   * Presence bits: 1 for name, 2 for timestamp, 4 for enabled; each setter ORs in its bit, and
   * nothing here clears one.
   */
  private int bitField0_;
  private long timestamp_;
  private String name_ = "";
  private String title_ = "";
  private boolean hidden_;
  private String label_ = "";
  private int mode_;
  private boolean enabled_;
  private boolean verified_;

  static {
    SettingsMessage2 d = new SettingsMessage2();
    DEFAULT_INSTANCE = d;
    GeneratedMessage.registerDefaultInstance(SettingsMessage2.class, d);
  }

  public SettingsMessage2() {
  }

  public static SettingsMessage2Builder newBuilder() {
    return (SettingsMessage2Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public final void setName(String value) {
    bitField0_ |= 1;
    name_ = value;
  }

  public final void setTimestamp(long value) {
    bitField0_ |= 2;
    timestamp_ = value;
  }

  public final void setEnabled(boolean value) {
    bitField0_ |= 4;
    enabled_ = value;
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke, GeneratedMessage objects) {
    int methodIdx = StringFormat.methodIndex(methodToInvoke);
    switch (methodIdx) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageInfo3(
                DEFAULT_INSTANCE,
                "",
                new Object[]{
                        "",
                        "",
                        "",
                        "",
                        "",
                        ModeVerifier.INSTANCE,
                        "",
                        "",
                        "",
                        "",
                });
      case 3:
        return new SettingsMessage2();
      case 4:
        // Builders start from the shared default instance.
        return new SettingsMessage2Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      // The parser is made lazily with double-checked locking; PARSER is volatile so a thread that
      // reads it as non-null also sees it fully built.
      case 6:
        Parser2 parser = PARSER;
        if (parser == null) {
          synchronized (SettingsMessage2.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw null;
    }
  }
}
