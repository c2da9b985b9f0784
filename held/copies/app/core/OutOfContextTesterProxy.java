/*
 * Client-side binder proxy for runOutOfContextTest. It writes the name and both wrapped objects
 * into a parcel from obtainParcel, in that order, and sends it as transaction code 1. The receiver
 * must read the fields in the same order.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class OutOfContextTesterProxy extends BaseBinderProxy implements OutOfContextTester {
   public OutOfContextTesterProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTester");
   }

   @Override
   public final void runOutOfContextTest(String name, WrappedObject first, WrappedObject second) {
      Parcel parcel = this.obtainParcel();
      parcel.writeString(name);
      ParcelUtil.write(parcel, first);
      ParcelUtil.write(parcel, second);
      this.transact(parcel, 1);
   }
}
