package app.core;

import com.connectsdk.service.capability.MediaControl;

/**
 * Hands a query result to its listener on the thread that runs it. Kind 23: a play state to a
 * MediaControl.PlayStateListener (MediaControlImpl.getPlayState), if a listener was given.
 */
public final class ListenerDispatch implements Runnable {
    public final int kind;
    public final Object listener;
    public final Object value;

    public ListenerDispatch(int kind, Object listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 23: {
                MediaControl.PlayStateListener playStateListener = (MediaControl.PlayStateListener) this.listener;
                if (playStateListener != null) {
                    playStateListener.onSuccess((MediaControl.PlayStateStatus) this.value);
                }
                return;
            }
            default:
                throw new IllegalStateException("ListenerDispatch kind " + this.kind);
        }
    }
}
