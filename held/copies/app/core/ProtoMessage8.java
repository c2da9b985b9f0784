/*
 * Defines a protobuf-lite message whose one field is a repeated list of ProtoEntry. The library
 * calls dynamicMethod with an ordinal to get its state flag, schema info, new instances, a
 * builder, the shared default instance or the parser, which is built lazily.
 */
package app.core;

/**
 * Protobuf-lite message holding a list of {@link ProtoEntry} values.
 */
public final class ProtoMessage8 extends ProtoLiteBase {
  private static volatile MessageParser PARSER;
  private static final ProtoMessage8 DEFAULT_INSTANCE = new ProtoMessage8();
  /**
   * Starts as the shared empty list, so a new message holds no entries and allocates no list of
   * its own.
   */
  private ProtoList entries_ = ProtoArrayList.EMPTY;

  static {
    ProtoLiteBase.registerDefaultInstance(ProtoMessage8.class, DEFAULT_INSTANCE);
  }

  /** Runtime hook of the protobuf-lite library, dispatched by the ordinal of the requested method. */
  @Override
  public final Object dynamicMethod(int method, ProtoLiteBase other) {
    switch (EnumOrdinals.ordinal(method)) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        Object[] objects = new Object[] {
          "",
          ProtoEntry.class,
        };
        return new ObjectInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new ProtoMessage8();
      }
      case 4: {
        return new ProtoMessage8Builder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // Double-checked locking: the volatile read skips the lock once PARSER is set, and the
        // second read inside the lock stops two threads from each building a parser.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessage8.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new LazyParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        // Ordinal 1 and any unlisted ordinal end here; throwing null raises a
        // NullPointerException.
        throw null;
    }
  }
}
