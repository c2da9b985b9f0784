/*
 * A Handler.Callback whose type, set at construction, picks one of five handlers, each casting
 * target to the object it drives. Type 0 routes bitmap delivery and cancellation to an image
 * dispatcher. Type 2 flushes pending listener events, and type 3 runs one of four stage callbacks
 * chosen by message.what. The default type completes an IPC request whose id is in arg1. Returning
 * true marks the message as consumed, while false lets the Handler's own handleMessage run as
 * well.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.cloudmessaging.zzt;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageHandler2 implements Handler.Callback {
    public final int type;
    public final Object target;

    public MessageHandler2(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.type) {
            case 0: {
                ImageDispatcher dispatcher = (ImageDispatcher) this.target;
                int what = message.what;
                // what 1 delivers the bitmap target and consumes the message; what 2 cancels the
                // request but still returns false; any other value is left unhandled.
                if (what == 1) {
                    dispatcher.deliver((BitmapTarget) message.obj);
                    return true;
                }
                if (what != 2) {
                    return false;
                }
                BitmapTarget bitmapTarget = (BitmapTarget) message.obj;
                dispatcher.owner.cancelRequest(bitmapTarget);
                return false;
            }
            case 1: {
                if (message.what != 0) {
                    return false;
                }
                ViewTransitionHandler viewTransitionHandler = (ViewTransitionHandler) this.target;
                if (message.obj != null) {
                    throw new ClassCastException();
                }
                synchronized (viewTransitionHandler.target) {
                    throw null;
                }
            }
            case 2: {
                ListenerSet listenerSet = (ListenerSet) this.target;
                ResultCallback10 resultCallback10 = (ResultCallback10) listenerSet.callback;
                resultCallback10.getClass();
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during the loop do not disturb it. A holder is flushed only if it is checked and
                // not completed. Its flags are built, its counter is replaced with a new
                // Counter(1) and checked is cleared, all before the callback receives the value.
                for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) listenerSet.listeners) {
                    if (!holder.completed && holder.checked) {
                        FlagSet flagSet = holder.stateHolder.build();
                        holder.stateHolder = new Counter(1);
                        holder.checked = false;
                        resultCallback10.accept(holder.value, flagSet);
                    }
                    HandlerWrapper handlerWrapper = (HandlerWrapper) listenerSet.handler;
                    handlerWrapper.getClass();
                    // Ends the loop as soon as a what-1 message is pending on the wrapped handler,
                    // so the remaining holders are not processed in this call.
                    if (handlerWrapper.handler.hasMessages(1)) {
                        break;
                    }
                }
                return true;
            }
            case 3: {
                StageCallbacks stageCallbacks = (StageCallbacks) this.target;
                stageCallbacks.getClass();
                // what values 1 to 4 each run their own stage callback and return true; any other
                // value returns false.
                int stage = message.what;
                if (stage == 1) {
                    ((FirstStageCallback) stageCallbacks.firstStage).run();
                    return true;
                }
                if (stage == 2) {
                    ((SecondStageCallback) stageCallbacks.secondStage).run();
                    return true;
                }
                if (stage == 3) {
                    ((ThirdStageCallback) stageCallbacks.thirdStage).run();
                    return true;
                }
                if (stage != 4) {
                    return false;
                }
                ((FourthStageCallback) stageCallbacks.fourthStage).run();
                return true;
            }
            default: {
                // arg1 carries the request id that keys the client's pendingRequests.
                int requestId = message.arg1;
                if (Log.isLoggable("MessengerIpcClient", 3)) {
                    int length = String.valueOf(requestId).length();
                    new StringBuilder(length + 30);
                }
                MessengerClient client = (MessengerClient) this.target;
                PendingRequest request;
                // Lookup and removal happen under the client's lock, so a given id is matched to
                // at most one response. An unknown id is logged as a warning and the message is
                // still consumed.
                synchronized (client) {
                    SparseArray pendingRequests = client.pendingRequests;
                    request = (PendingRequest) pendingRequests.get(requestId);
                    if (request == null) {
                        int length2 = String.valueOf(requestId).length();
                        StringBuilder sb2 = new StringBuilder(length2 + 39);
                        sb2.append("Received response for unknown request: ");
                        sb2.append(requestId);
                        Log.w("MessengerIpcClient", sb2.toString());
                        return true;
                    }
                    pendingRequests.remove(requestId);
                    // onRequestFinished runs after the removal, while the lock is still held.
                    client.onRequestFinished();
                }
                Bundle data = message.getData();
                // The unsupported flag fails the request whatever its kind.
                if (data.getBoolean("unsupported", false)) {
                    request.fail(new zzt("Not supported by GmsCore", null));
                    return true;
                }
                int kind = request.kind;
                // Non-zero kinds take their result bundle from the data key; a missing bundle is
                // replaced with Bundle.EMPTY, so finish gets a non-null bundle for these kinds.
                if (kind != 0) {
                    Bundle bundle = data.getBundle("data");
                    Bundle bundle2 = Bundle.EMPTY;
                    if (bundle == null) {
                        bundle = bundle2;
                    }
                    request.finish(bundle);
                    return true;
                }
                // Kind 0 completes with null when the checked boolean is true and fails in every
                // other case.
                if (data.getBoolean("", false)) {
                    request.finish(null);
                    return true;
                }
                request.fail(new zzt("Invalid response to one way request", null));
                return true;
            }
        }
    }
}
