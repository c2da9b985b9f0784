/*
 * Hands one payload to a ServiceClient's remote connection. Kind 0 treats the payload as a user
 * property, and any other kind treats it as an event. When the connection is null, the data is
 * dropped and a warning is logged. Otherwise deliver gets the connection, the cast payload (or
 * null when isUserProperty is set) and the event, and flush follows at once.
 */
package app.core;

public final class EventTask implements Runnable {
   public final int kind;
   public final EventRecord event;
   public final boolean isUserProperty;
   public final Payload payload;
   public final ServiceClient service;

   public EventTask(ServiceClient service, EventRecord event, boolean isUserProperty, Payload payload, int kind) {
      this.kind = kind;
      this.event = event;
      this.isUserProperty = isUserProperty;
      this.payload = payload;
      this.service = service;
   }

   @Override
   public final void run() {
      switch (this.kind) {
      case 0: {
         ServiceClient service = this.service;
         RemoteService connection = service.connection;
         if (connection == null) {
            Diagnostics diagnostics = ((MeasurementImpl)service.owner).diagnostics;
            // requireInit runs on the diagnostics object before its error logger is used.
            MeasurementImpl.requireInit(diagnostics);
            diagnostics.errorLogger.warn("Discarding data. Failed to set user property");
         } else {
            UserPropertyParcel property;
            // When isUserProperty is true the payload is never cast, so its runtime type does not
            // matter here.
            if (this.isUserProperty) {
               property = null;
            } else {
               property = (UserPropertyParcel)this.payload;
            }

            service.deliver(connection, property, this.event);
            service.flush();
         }
         return;
      }
      default: {
         ServiceClient service = this.service;
         RemoteService connection = service.connection;
         if (connection == null) {
            Diagnostics diagnostics = ((MeasurementImpl)service.owner).diagnostics;
            MeasurementImpl.requireInit(diagnostics);
            diagnostics.errorLogger.warn("Discarding data. Failed to send event to service");
         } else {
            // Same flow as kind 0, except that the payload is cast to EventParcel.
            EventParcel eventParcel;
            if (this.isUserProperty) {
               eventParcel = null;
            } else {
               eventParcel = (EventParcel)this.payload;
            }

            service.deliver(connection, eventParcel, this.event);
            service.flush();
         }
         return;
      }
      }
   }
}
