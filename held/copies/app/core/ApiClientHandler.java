/*
 * Dispatches Messages on a Looper to one of two targets chosen by mode: mode 0 drives a Timeable
 * client, and any other mode drives a ClientStateManager. In both branches, what 1 does its work
 * while holding the target's lock. For what 2, mode 0 calls runDeferred and the other modes
 * rethrow an exception. Any other id logs a warning and is dropped.
 */
package app.core;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public final class ApiClientHandler extends SafeHandler {

    /**
     * handleMessage casts this to Timeable or to ClientStateManager according to mode, so the two
     * must match or the cast throws ClassCastException.
     */
    public final Object target;
    public final int mode;

    public ApiClientHandler(Object target, Looper looper, int mode) {
        super(looper, 0);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0: {
                Timeable client = (Timeable) target;
                int i = msg.what;
                if (i != 1) {
                    if (i != 2) {
                        StringBuilder sb = new StringBuilder(31);
                        sb.append("Unknown message id: ");
                        sb.append(i);
                        Log.w("GoogleApiClientImpl", sb.toString());
                        return;
                    }
                    // Runs without taking client.lock, unlike the what-1 path.
                    client.runDeferred();
                } else {
                    ReentrantLock lock = client.lock;
                    lock.lock();
                    try {
                        // The check and the resume happen under one lock hold, so the pending
                        // state cannot change between them.
                        if (client.isPending()) {
                            client.resumePending();
                        }
                    } finally {
                        lock.unlock();
                    }
                }
                return;
            }
            default: {
                int i = msg.what;
                if (i != 1) {
                    if (i == 2) {
                        // Rethrows the RuntimeException carried in msg.obj on this handler's
                        // Looper thread; a null obj makes the throw itself raise
                        // NullPointerException.
                        throw ((RuntimeException) msg.obj);
                    }
                    StringBuilder sb2 = new StringBuilder(31);
                    sb2.append("Unknown message id: ");
                    sb2.append(i);
                    Log.w("GACStateManager", sb2.toString());
                    return;
                }

                StateTransition transition = (StateTransition) msg.obj;
                ClientStateManager stateManager = (ClientStateManager) target;

                stateManager.lock.lock();
                try {
                    // Only run the transition if the manager is still in the state it was queued for
                    if (stateManager.currentState == transition.state) {
                        transition.execute();
                    }
                } finally {
                    stateManager.lock.unlock();
                }
            }
        }
    }
}
