/*
 * Singleton supplier that wraps a DefaultSessionFlagValue in an InstanceSupplier. get returns that
 * wrapped instance, while isEnabled unboxes the static DefaultSessionFlagValue.enabledFlag as a
 * Boolean.
 */
package app.core;

public final class SessionFlags implements ValueSupplier {
   public static final SessionFlags INSTANCE = new SessionFlags();
   public final InstanceSupplier supplier;

   public SessionFlags() {
      DefaultSessionFlagValue value = new DefaultSessionFlagValue();
      supplier = new InstanceSupplier(value);
   }

   public static boolean isEnabled() {
      SessionFlagValue flagValue = (SessionFlagValue) INSTANCE.supplier.instance;
      return (Boolean) DefaultSessionFlagValue.enabledFlag.get();
   }

   @Override
   public final Object get() {
      return (SessionFlagValue) supplier.instance;
   }
}
