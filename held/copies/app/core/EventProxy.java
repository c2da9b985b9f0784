package app.core;

import android.os.IBinder;
import android.os.Parcel;

/** A proxy for an {@link IBinder}. */
public final class EventProxy extends RemoteProxy2 implements MessageCallback {
  /** Creates a new {@link EventProxy}. */
  public EventProxy(IBinder iBinder, String str) {
    super(iBinder, str);
  }

  /** Sends the response info to the remote side with transaction code 4. */
  @Override
  public void deliver(ResponseInfoParcel responseInfoParcel) {
    // Transaction code 4 must match the code the remote side dispatches on for this call.
    Parcel parcel = obtainParcel();
    ParcelUtil.writeTyped(parcel, responseInfoParcel);
    send(parcel, 4);
  }
}
