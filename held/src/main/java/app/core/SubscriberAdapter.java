/*
 * Routes the callbacks of a ResultCallback to one of two receivers, chosen by the constructor and
 * recorded in kind. With kind 0, a StateTracker's state becomes 1 on completion and 2 on error.
 * With kind 1, an ErrorReceiver gets each error after ErrorReceiver.convertError and ignores
 * completion. onStart does nothing for either kind.
 */
package app.core;

import java.util.Objects;

public final class SubscriberAdapter extends ResultCallback {
    public final int kind;
    public final Object source;

    /**
     * The tracker is not null-checked here, so a null one fails only later, when onComplete or
     * onError writes its state.
     */
    public SubscriberAdapter(StateTracker subscriber) {
        super();
        this.kind = 0;
        this.source = subscriber;
    }

    public SubscriberAdapter(ErrorReceiver subscriber) {
        super();
        this.kind = 1;
        Objects.requireNonNull(subscriber);
        this.source = subscriber;
    }

    private final void noOp() {}

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 0:
                ((StateTracker) this.source).state = 1;
                return;
            default:
                return;
        }
    }

    @Override
    public void onStart() {
        int i = this.kind;
    }

    @Override
    public final void onError(CallbackError error) {
        switch (this.kind) {
            case 0:
                ((StateTracker) this.source).state = 2;
                return;
            default:
                ((ErrorReceiver) this.source).deliverError(ErrorReceiver.convertError(error));
                return;
        }
    }
}
