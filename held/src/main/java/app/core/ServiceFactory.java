/*
 * Builds one context-bound object on each get call, selected by id. Id 0 uses AacTables.create, 1
 * builds a ContextDependency, 2 builds an ExtractorLoader around a configured
 * DefaultExtractorFactory, and 3 builds a ConnectionManager. Any other id returns the process-wide
 * TimeoutConfig instance, which is created on first use.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ServiceFactory implements ValueProvider {
   public final Context context;
   public final int id;

   public ServiceFactory(Context context, int id) {
      this.id = id;
      this.context = context;
   }

   @Override
   public final Object get() {
      Object result;
      Context context;
      DefaultExtractorFactory factory;
      switch (this.id) {
      case 0:
         result = AacTables.create(this.context);
         break;
      case 1:
         context = this.context;
         result = new ContextDependency(context);
         break;
      case 2:
         context = this.context;
         factory = new DefaultExtractorFactory();
         factory.dataSource = new IndexedLambda(19);
         factory.sniffingDisabled = true;
         factory.flags = 3;
         result = new ExtractorLoader(context, factory);
         break;
      case 3:
         result = new ConnectionManager(this.context);
         break;
      default:
         Context source = this.context;
         DefaultOptions options = TimeoutConfig.DEFAULT_OPTIONS;
         // Locking on the class makes the null check and the creation of INSTANCE one step, so
         // concurrent callers end up sharing a single instance.
         synchronized(TimeoutConfig.class) {
            TimeoutConfig instance = TimeoutConfig.INSTANCE;
            if (instance == null) {
               // This value equals Long.MIN_VALUE + 1. The same value is stored for keys 2, 3, 4,
               // 5, 7, 9 and 10, while key 0 gets 1000000.
               Long unset = -9223372036854775807L;
               Context appContext;
               // A null source context is accepted and yields a null application context.
               if (source == null) {
                  appContext = null;
               } else {
                  appContext = source.getApplicationContext();
               }

               Map values = new HashMap(8);
               values.put(0, 1000000L);
               values.put(2, unset);
               values.put(3, unset);
               values.put(4, unset);
               values.put(5, unset);
               values.put(10, unset);
               values.put(9, unset);
               values.put(7, unset);
               TimeoutConfig.INSTANCE = new TimeoutConfig(appContext, values);
            }

            result = TimeoutConfig.INSTANCE;
         }
      }

      return result;
   }
}
