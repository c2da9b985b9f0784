/*
 * Runs one asynchronous step for a SessionRequest, chosen by variant. Variant 0 takes a
 * ResponseMessage, stores its entries, validates it and chains the next request stage. Every other
 * variant takes a Throwable and either returns the request's fallback or fails with that error.
 */
package app.core;

import com.google.android.gms.internal.ads.zzglc;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class AsyncStep implements AsyncProcessor {
   public final int variant;
   public final SessionRequest request;

   public AsyncStep(SessionRequest sendRequest, int variant) {
      this.variant = variant;
      this.request = sendRequest;
   }

   @Override
   public final ListenableFuture process(Object input) {
      switch(this.variant) {
      case 0:
         final SessionRequest sessionRequest = this.request;
         ResponseMessage response = (ResponseMessage)input;
         if (response != null) {
            SessionHolder holder = sessionRequest.sessionHolder;
            List entries = response.getEntries();
            SessionImpl sessionImpl = (SessionImpl)holder;
            // prepare and setEntries run as one unit under the session lock, so other code that
            // synchronizes on that lock never sees one without the other.
            synchronized(sessionImpl.lock) {
               sessionImpl.storeHolder.prepare();
               ((SessionStore)sessionImpl.storeHolder.value).setEntries((SessionEntries)entries);
            }
         }

         // Validation runs whether or not response was null; a rejected response is reported and
         // then thrown rather than returned as a failed future.
         if (!sessionRequest.validator.accepts(response)) {
            sessionRequest.reporter.report(20103);
            throw new zzglc(1);
         }

         final Pipeline pipeline = sessionRequest.pipeline;
         final RequestConfig config = pipeline.config;
         // The next stage runs on the config's executor and is registered with the tracker; its
         // result feeds SessionRequestStep variant 0 on a direct executor.
         ListenableStep step = FutureUtil.submit(new com.google.android.gms.internal.ads.g(config), config.executor);
         pipeline.tracker.track(20304, step);
         return FutureUtil.transformAsync(step, new SessionRequestStep(sessionRequest, 0), DirectExecutor3.INSTANCE);
      default:
         final SessionRequest failedRequest = this.request;
         Throwable error = (Throwable)input;
         // With fallback enabled the error is dropped; otherwise the same error comes back as an
         // already failed future.
         if (failedRequest.fallbackEnabled) {
            return failedRequest.fallback();
         }

         return FutureUtil.immediateFailed(error);
      }
   }
}
