/*
 * Listener that forwards each boolean state change to the owner's handler as a message with what 1
 * and the boxed boolean as obj.
 */
package app.core;

import android.os.Message;

public final class MessageForwarder implements BooleanListener {
    public final HandlerHost owner;

    public MessageForwarder(HandlerHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean state) {
        HandlerHost owner = this.owner;
        Message msg = owner.handler.obtainMessage(1, state);
        owner.handler.sendMessage(msg);
    }
}
