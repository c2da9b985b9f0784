/*
 * A message type with five int settings whose defaults are set in the field initializers. The
 * shared default instance is registered with the base class when the class loads.
 */
package app.core;

public final class SettingsConfig extends GeneratedMessageBase {
  private static volatile MessageParser parser;
  private int bitField;
    private int threshold1 = 14;
    private int threshold2 = 11;
    private int timeoutSeconds = 60;
    private int retryLimit = 13;
    private int batchSize = 11;

  private static final SettingsConfig DEFAULT_INSTANCE;
  static {
    SettingsConfig defaultInstance = new SettingsConfig();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageBase.registerDefault(
        SettingsConfig.class, defaultInstance);
  }

  public static SettingsConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dispatchMethod(
      int method) {
    // Integer codes select the result: 1 gives a byte flag, 3 the field layout, 4 a new instance,
    // 5 a builder, 6 the default instance and 7 the shared parser. Any other code throws
    // NullPointerException.
    switch (method) {
      case 1: {
        return (byte) 1;
      }
      case 3: {
          return new MessageLayout(DEFAULT_INSTANCE, "",
            new Object[]{"", "", "", "", "", ""});
      }
      case 4: {
        return new SettingsConfig();
      }
      case 5: {
        return new MessageBuilder(8);
      }
      case 6: {
        return DEFAULT_INSTANCE;
      }
      case 7: {
          // Double-checked locking on the class, together with the volatile field, creates at most
          // one parser.
          MessageParser parser = SettingsConfig.parser;
        if (parser == null) {
          synchronized (SettingsConfig.class) {
            parser = SettingsConfig.parser;
            if (parser == null) {
              parser =
                  new InstanceParser(
                      DEFAULT_INSTANCE);
              SettingsConfig.parser = parser;
            }
          }
        }
        return parser;
      }
      default: {
        throw new NullPointerException();
      }
    }
  }

}
