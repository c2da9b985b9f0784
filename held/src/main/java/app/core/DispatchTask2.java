/*
 * Dispatches one of five session events when run, chosen by mode. run() follows target.listener,
 * which must be a SessionHolder, to its owner's Session and dispatches an event code with a
 * payload. Mode 0 sends 1016, mode 1 sends 1021, mode 2 sends 1019, mode 3 sends 1030, and any
 * other mode sends 1015. Only mode 1 takes its target from the session state; the others use
 * defaultTarget().
 */
package app.core;

public final class DispatchTask2 implements Runnable {
    // Selects which event run() dispatches.
    public final int mode;
    public final MediaRouteSession target;

    /**
     * Always builds a mode 1 task.
     */
    public DispatchTask2(MediaRouteSession target, long timeout, int index) {
        this.mode = 1;
        this.target = target;
    }

    /**
     * A mode outside 0 to 3 falls to the default branch in run().
     */
    public DispatchTask2(MediaRouteSession target, Object value, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Always builds a mode 0 task.
     */
    public DispatchTask2(MediaRouteSession target, String name, long first, long second) {
        this.mode = 0;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MediaRouteSession dispatcher = target;
                String invocation = CryptoConstants.TAG;
                Session session = ((SessionHolder) dispatcher.listener).owner.session;
                session.dispatch(session.defaultTarget(), 1016, new Message3((byte) 0, 27));
                return;
            case 1:
                MediaRouteSession dispatcher2 = target;
                String invocation2 = CryptoConstants.TAG;
                Session session2 = ((SessionHolder) dispatcher2.listener).owner.session;
                // The current node is cast to Node2, so a node of any other type throws
                // ClassCastException here.
                session2.dispatch(session2.targetFor((Node2) session2.state.currentNode), 1021, new Event(0));
                return;
            case 2:
                MediaRouteSession dispatcher3 = target;
                String invocation3 = CryptoConstants.TAG;
                Session session3 = ((SessionHolder) dispatcher3.listener).owner.session;
                session3.dispatch(session3.defaultTarget(), 1019, new Message3((byte) 0, 28));
                return;
            case 3:
                MediaRouteSession dispatcher4 = target;
                String invocation4 = CryptoConstants.TAG;
                Session session4 = ((SessionHolder) dispatcher4.listener).owner.session;
                session4.dispatch(session4.defaultTarget(), 1030, new Event(1));
                return;
            default:
                MediaRouteSession dispatcher5 = target;
                String invocation5 = CryptoConstants.TAG;
                Session session5 = ((SessionHolder) dispatcher5.listener).owner.session;
                session5.dispatch(session5.defaultTarget(), 1015, new Message3((byte) 0, 26));
                return;
        }
    }
}
