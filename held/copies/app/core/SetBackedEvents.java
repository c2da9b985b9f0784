/*
 * Reports a start event by dispatching ON_STARTED through the BaseActor base, which is built from
 * the given set.
 */
package app.core;

import java.util.Set;

public final class SetBackedEvents extends BaseActor implements StartListener {
    public SetBackedEvents(final Set set) {
        super(set);
    }

    @Override
    public final void notifyStarted() {
        this.dispatch(ListenerActions.ON_STARTED);
    }
}
