/*
 * Supplies, through newMessage, the objects a lite protobuf runtime requests by method number,
 * using the shared default instance registered when the class loads.
 */
package app.core;

public final class ProtoLiteMessage extends BaseProtoMessage {
  private static final ProtoLiteMessage DEFAULT_INSTANCE;
  private boolean enabled_;
  private int flags_;

  @Override
  public final Object newMessage(int type) {
    // The code is shifted down by one. Type 1 gives the byte 1, 3 schema info, 4 a new message, 5
    // a builder and 6 the default instance. Other types, such as 2, reach throw null.
    int method = type - 1;
    if (method != 0) {
      if (method != 2) {
        if (method != 3) {
          if (method != 4) {
            if (method == 5) {
              return DEFAULT_INSTANCE;
            }
          } else {
            return new GeneratedBuilder(DEFAULT_INSTANCE);
          }
        } else {
          return new ProtoLiteMessage();
        }
      } else {
        Object[] fields = new Object[]{"", ""};
        ProtoLiteMessage defaultInstance = DEFAULT_INSTANCE;
        return new ProtoInfo(defaultInstance, "", fields);
      }
    } else {
      return (byte) 1;
    }
    throw null;
  }

  static {
    ProtoLiteMessage instance = new ProtoLiteMessage();
    DEFAULT_INSTANCE = instance;
    BaseProtoMessage.registerDefaultInstance(ProtoLiteMessage.class, instance);
  }
}
