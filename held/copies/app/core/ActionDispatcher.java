/*
 * Forwards each dispatched response parcel to the registered listeners, wrapped in a new
 * EventLogger built with code 9.
 */
package app.core;

import java.util.Set;

public final class ActionDispatcher extends BaseActor implements MessageSink {
    @Override
    public final void dispatch(ResponseInfoParcel responseInfo){
        notifyListeners( new EventLogger(9,responseInfo));
    }

    public ActionDispatcher(Set targets) {
        super(targets);
    }
}
