/*
 * A message class with two int fields: one is read and written through getFlags and setFlags, and
 * the other is read through getValue. The static block builds and registers the default instance
 * during class initialization, which comes before any static method runs. newBuilder, parseFrom
 * and invokeMethod all work from that instance, and invokeMethod picks its answer by the index
 * from MethodKind.indexOf.
 */
package app.core;

public final class ProtoRequest extends ProtoMessageBase {
   private static final ProtoRequest DEFAULT_INSTANCE;
   private static volatile Parser2 PARSER = null;
   private int brightnessMutableBitField0_;
   private int volumeNormalized_;

   static {
      ProtoRequest instance = new ProtoRequest();
      DEFAULT_INSTANCE = instance;
      ProtoMessageBase.registerDefault(ProtoRequest.class, instance);
   }

   public static ProtoRequestBuilder newBuilder() {
      return (ProtoRequestBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ProtoRequest parseFrom(ByteString data, ExtensionRegistry extensionRegistry) {
      return (ProtoRequest)ProtoMessageBase.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public final int getFlags() {
      return this.brightnessMutableBitField0_;
   }

   public final int getValue() {
      return this.volumeNormalized_;
   }

   public final void setFlags(int value) {
      this.brightnessMutableBitField0_ = value;
   }

   @Override
   public final Object invokeMethod(int method, ProtoMessageBase message) {
      switch (MethodKind.indexOf(method)) {
         case 0:
            return (byte)1;
         case 2:
            Object[] fields = new Object[]{"", ""};
            return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", fields);
         case 3:
            return new ProtoRequest();
         case 4:
            return new ProtoRequestBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         // Builds the parser once with double-checked locking: the volatile PARSER lets other
         // threads see it fully built, and the second read under the lock stops two threads from
         // both creating one.
         case 6:
            Parser2 parser = PARSER;
            if (parser == null) {
               synchronized (ProtoRequest.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         // Any other index, including 1, throws NullPointerException, because null is thrown.
         default:
            throw null;
      }
   }
}
