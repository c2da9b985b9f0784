/*
 * A message with no fields whose default instance is built and registered in a static block.
 * dynamicMethod maps method - 1 to a result: 1 gives the byte 1, 3 a schema with no field list, 4
 * a new message, 5 a builder and 6 the default instance; other values throw NullPointerException.
 */
package app.core;

public final class ProtoMessage5 extends LiteMessageBase {
   private static final ProtoMessage5 DEFAULT_INSTANCE;

   static {
      ProtoMessage5 instance = new ProtoMessage5();
      DEFAULT_INSTANCE = instance;
      LiteMessageBase.registerDefaultInstance(ProtoMessage5.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", null);
         case 3:
            return new ProtoMessage5();
         case 4:
            return new ProtoMessage5Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }
}
