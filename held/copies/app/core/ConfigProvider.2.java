/*
 * Singleton InstanceProvider that wraps a ConfigInitializer in a LazyProvider and returns that
 * provider's value field as a ConfigHolder.
 */
package app.core;

public final class ConfigProvider implements InstanceProvider {
   public static final ConfigProvider INSTANCE = new ConfigProvider();
   public final LazyProvider lazyValue;

   public ConfigProvider() {
      ConfigInitializer initializer = new ConfigInitializer();
      lazyValue = new LazyProvider(initializer);
   }

   @Override
   public final Object get() {
      return (ConfigHolder) lazyValue.value;
   }
}
