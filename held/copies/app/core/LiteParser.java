/*
 * Parses LiteMapEntry messages for a protobuf parser base class; a builds each entry from coded
 * input together with the stored factory.
 */
package app.core;

import com.google.protobuf.InvalidProtocolBufferException;

/** Parser that creates {@link LiteMapEntry} instances. */
public final class LiteParser extends com.google.protobuf.d {
  /**
   * Shared by every entry that a creates.
   */
  public final ParserFactory factory;

  public LiteParser(ParserFactory parserFactory) {
    this.factory = parserFactory;
  }

  @Override
  public final MessageLite b(ByteString3 data, ExtensionRegistry2 extensionRegistry)
      throws InvalidProtocolBufferException {
    return c(data, extensionRegistry);
  }

  @Override
  public final Object a(CodedInput input, ExtensionRegistry2 extensionRegistry) {
    return new LiteMapEntry(input, extensionRegistry, factory);
  }
}
