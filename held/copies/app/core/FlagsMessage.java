/*
 * Message holding a boolean and an int, each marked in presenceBits when its setter runs. Class
 * load creates one default instance and registers it with MessageBase. dynamicMethod then hands
 * out new instances, builders, that default, message info and a lazily built shared parser, picked
 * by the code StringFormat.getCode returns for a method id.
 */
package app.core;

public final class FlagsMessage extends
        MessageBase {
  private static final FlagsMessage DEFAULT_INSTANCE;
  public static final int FLAG_ONE_FIELD_NUMBER = 1;
  public static final int FLAG_TWO_FIELD_NUMBER = 2;
  private static volatile MessageParser PARSER;
  private int presenceBits;
  private boolean enabled;
  private int level;

  static {
    FlagsMessage defaultInstance = new FlagsMessage();
    DEFAULT_INSTANCE = defaultInstance;
    MessageBase.registerDefaultInstance(FlagsMessage.class, defaultInstance);
  }

  public static FlagsMessageBuilder newBuilder() {
    return (FlagsMessageBuilder) DEFAULT_INSTANCE.newMutable();
  }

  public final void setEnabled(boolean value) {
    // Bit 1 tracks enabled and bit 2 tracks level, so setting both leaves presenceBits at 3.
    presenceBits |= 1;
    this.enabled = value;
  }

  public final void setLevel(int value) {
    presenceBits |= 2;
    this.level = value;
  }

  @Override
            public final Object dynamicMethod(int methodId, MessageBase message) {
    Object newInstance;
    switch (StringFormat.getCode(methodId)) {
      case 0:
        newInstance = (byte) 1;
        break;
      case 2:
        Object[] segmentInfos = new Object[]{"", "", ""};
        newInstance = new MessageInfo3(DEFAULT_INSTANCE, "", segmentInfos);
        break;
      case 3:
        newInstance = new FlagsMessage();
        break;
      case 4:
        newInstance = new FlagsMessageBuilder(DEFAULT_INSTANCE);
        break;
      case 5:
        newInstance = DEFAULT_INSTANCE;
        break;
      case 6:
        // PARSER is volatile and is read again under the lock, so concurrent first calls build
        // only one parser.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (FlagsMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        newInstance = parser;
        break;
      default:
        // A code with no case, including 1, throws NullPointerException, as throw null does.
        throw null;
    }
    return newInstance;
  }

    public final boolean getEnabled() {
        return enabled;
    }
    }
