/*
 * Message type whose static default instance is registered with the base class when the class
 * loads. dynamicMethod returns that instance, wraps it in a builder, or uses it for schema info.
 */
package app.core;

public final class PayloadMessage extends BaseProtoMessage {
   private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();
   private int flags_;
   private PayloadData payload_;

   static {
      BaseProtoMessage.registerDefaultInstance(PayloadMessage.class, DEFAULT_INSTANCE);
   }

   // Dispatches on the requested operation: initialized flag, message info, new instance, builder or default instance.
   @Override
   public final Object dynamicMethod(int method) {
      // Method 1 returns byte 1, 3 returns schema info, 4 a new instance, 5 a builder and 6 the
      // default instance. Any other value throws NullPointerException through throw null.
      int operation = method - 1;
      if (operation != 0) {
         if (operation != 2) {
            if (operation != 3) {
               if (operation != 4) {
                  if (operation != 5) {
                     throw null;
                  }
                  return PayloadMessage.DEFAULT_INSTANCE;
               }
               return new MessageBuilder(PayloadMessage.DEFAULT_INSTANCE);
            }
            return new PayloadMessage();
         }
         Object[] fieldNames = {"", ""};
         PayloadMessage defaultInstance = PayloadMessage.DEFAULT_INSTANCE;
         return new MessageSchemaInfo(defaultInstance, "", fieldNames);
      }
      return (byte) 1;
   }
}
