/*
 * Sends an event across a binder as a one-way call: the event is written into a parcel obtained
 * from the base proxy and dispatched with code 4, so the caller gets no reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

import app.core.jt9;

public final class CallbackProxy extends RemoteProxy2 implements ResponseCallback {

  public CallbackProxy(IBinder remote, String descriptor) {
    super(remote, descriptor);
  }

  @Override
  public final void notifyEvent(jt9 event) {
    Parcel data = this.obtainParcel();
    ParcelUtil.writeParcelable(data, event);
    this.sendOneway(data, 4);
  }
}
