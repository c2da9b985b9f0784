/*
 * Builds an optional wrapper around a CastUtils implementation and runs requests through it
 * asynchronously. create reads the SDK level and platform extension versions to choose one
 * CapabilityProcessor configuration. It returns null when no branch applies or the class cannot be
 * loaded. process launches a CoroutineTask bound to this factory and hands back a ListenableFuture
 * for it.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import com.google.common.util.concurrent.ListenableFuture;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DelegateFactory {
   public final CastUtils delegate;

   public DelegateFactory(CastUtils delegate) {
      this.delegate = delegate;
   }

   // Picks the implementation matching the available extension version
   public static final DelegateFactory create(Context context) {
      int sdk = Build.VERSION.SDK_INT;
      Api33Extensions api33 = Api33Extensions.INSTANCE;
      // Extension versions are only read on API 33 and later; lower levels count as version 0, so
      // they skip the first three branches.
      int version = sdk >= 33 ? api33.version() : 0;
      CapabilityProcessor processor;
      // Thresholds are tested from highest down, e.g. version 7 fails the first test and matches
      // the second.
      if (version >= 11) {
         processor = new CapabilityProcessor(context, 2);
      } else if ((sdk >= 33 ? api33.version() : 0) >= 5) {
         processor = new CapabilityProcessor(context, 4);
      } else if ((sdk >= 33 ? api33.version() : 0) == 4) {
         processor = new CapabilityProcessor(context, 3);
      } else {
         Api31Extensions api31 = Api31Extensions.INSTANCE;
         // Only API 31 and 32 read this older extension source; any other level sees 0 here and
         // ends with null, e.g. API 34 with extension version 3.
         if ((sdk != 31 && sdk != 32 ? 0 : api31.version()) >= 11) {
            try {
               processor = new CapabilityProcessor(context, 0);
            } catch (NoClassDefFoundError e) {
               int currentSdk = Build.VERSION.SDK_INT;
               if (currentSdk == 31 || currentSdk == 32) {
                  api31.version();
               }
               processor = null;
            }
         } else if ((sdk == 31 || sdk == 32 ? api31.version() : 0) >= 9) {
            try {
               processor = new CapabilityProcessor(context, 1);
            } catch (NoClassDefFoundError e) {
               int currentSdk = Build.VERSION.SDK_INT;
               if (currentSdk == 31 || currentSdk == 32) {
                  api31.version();
               }
               processor = null;
            }
         } else {
            processor = null;
         }
      }

      DelegateFactory factory;
      if (processor != null) {
         factory = new DelegateFactory(processor);
      } else {
         factory = null;
      }

      return factory;
   }

   /**
    * Rejects a null request, then launches a CoroutineTask with default start in the scope built
    * from CoroutineScopeKey.CONTEXT and returns that job adapted through
    * NumberParser.asListenableFuture.
    */
   public ListenableFuture process(ProcessRequest request) {
      RuntimeHelpers.checkNotNull(request, "request");
      CoroutineDispatcher dispatcher = Dispatchers.getIO();
      return NumberParser.asListenableFuture(BuildersKt.launch(RuntimeHelpers.coroutineScope(CoroutineScopeKey.CONTEXT), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(this, request, null, 25)));
   }
}
