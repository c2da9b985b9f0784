/*
 * Runnable that, when run, builds an event with AacTables.createEvent and hands it to the
 * RemoteEventForwarder held by its AdEvent target's adapter holder. The mode fixed at construction
 * picks the event code: mode 0 sends code 6, and any other mode sends code 4.
 */
package app.core;

public final class DeferredRunnable implements Runnable {

    public final int mode;
    public final AdEvent target;

    public DeferredRunnable(AdEvent target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AdEvent handler = target;
                // adapterHolder is typed Object, so it is cast to AdAdapterHolder here; anything
                // else raises ClassCastException.
                Object bridge = handler.adapterHolder;
                ((RemoteEventForwarder) ((AdAdapterHolder) bridge).forwarder)
                        .forwardEvent(AacTables.createEvent(6, null, null));
                break;
            }
            default: {
                AdEvent handler = target;
                Object bridge = handler.adapterHolder;
                ((RemoteEventForwarder) ((AdAdapterHolder) bridge).forwarder)
                        .forwardEvent(AacTables.createEvent(4, null, null));
                break;
            }
        }
    }
}
