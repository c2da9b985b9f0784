/*
 * Forwards analytics events to a holder reached through the delegate config, packing each event's
 * name, timestamp and parameters into one Bundle and dropping events that should not be sent.
 */
package app.core;

import android.os.Bundle;

public final class AnalyticsEventForwarder implements AnalyticsEventListener {
   public final AppConfig3 delegate;

   public AnalyticsEventForwarder(AppConfig3 appConfig3) {
      this.delegate = appConfig3;
   }

   @Override
   public final void logEvent(String origin, String name, Bundle params, long timestampInMillis) {
      // Events with a null origin are dropped, as are names in the ignored set.
      if (origin != null && !IgnoredEvents.NAMES.contains(name)) {
         Bundle bundle = new Bundle();
         bundle.putString("name", name);
         bundle.putLong("timestampInMillis", timestampInMillis);
         bundle.putBundle("params", params);
         ((AdContextHolder) this.delegate.holder).sendEvent(bundle);
      }
   }
}
