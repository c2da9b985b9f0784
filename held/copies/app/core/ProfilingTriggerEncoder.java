/*
 * Stateless singleton encoder that writes a ProfilingInfo's trigger field through the given
 * TypedWriter under the "profilingTrigger" key; value and context must be those types or the casts
 * throw.
 */
package app.core;

import java.io.IOException;

public final class ProfilingTriggerEncoder implements ErrorHandler {
   public static final ProfilingTriggerEncoder INSTANCE = new ProfilingTriggerEncoder();
   public static final AnalyticsLogger PROFILING_TRIGGER_KEY = AnalyticsLogger.of("profilingTrigger");

   @Override
   public final void encode(Object value, Object context) throws IOException {
      TypedWriter writer = (TypedWriter)context;
      writer.writeValue(PROFILING_TRIGGER_KEY, ((ProfilingInfoValue)((ProfilingInfo)value)).trigger);
   }
}
