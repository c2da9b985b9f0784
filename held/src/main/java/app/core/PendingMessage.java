package app.core;

import android.os.Message;

public final class PendingMessage {
    public Message message;

    // Sends the held message, then hands this wrapper back to the pool.
    public final void send() {
        Message message = this.message;
        message.sendToTarget();
        this.message = null;
        MessagePool.recycle(this);
    }
}
