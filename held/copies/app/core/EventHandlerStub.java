/*
 * Receives binder transactions and relays event callbacks to a MeasurementEventListener.
 * onTransact decodes code 1 into onEvent arguments and answers code 2 with the listener's identity
 * hash, writing a no-exception reply in both cases; any other code returns false so the caller can
 * handle it.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

public final class EventHandlerStub extends BaseMessage implements EventHandler {
   public final MeasurementEventListener listener;

   public EventHandlerStub(MeasurementEventListener listener) {
      super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
      this.listener = listener;
   }

   @Override
   public final void onEvent(String source, String name, Bundle params, long timestamp) {
      this.listener.onEvent(source, name, params, timestamp);
   }

   /**
    * Uses the identity hash rather than equals, so two stubs wrapping the same listener object
    * report the same value.
    */
   @Override
   public final int identityHash() {
      return System.identityHashCode(this.listener);
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      if (code != 1) {
         if (code != 2) {
            return false;
         } else {
            int identityHashCode = System.identityHashCode(this.listener);
            reply.writeNoException();
            reply.writeInt(identityHashCode);
            return true;
         }
      } else {
         // Fields must be read in the order the sender wrote them: two strings, a Bundle, then a
         // long.
         String source = data.readString();
         String name = data.readString();
         Bundle params = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
         long timestamp = data.readLong();
         ParcelHelper.finishRead(data);
         this.onEvent(source, name, params, timestamp);
         reply.writeNoException();
         return true;
      }
   }
}
