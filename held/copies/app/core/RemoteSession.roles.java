// Role moved out of app/core/RemoteSession.java (out of every build): the packet-sender thread (field sender and the
// body of closeWriter). Nothing sets sender or constructs a PacketSender (sendKey and sendBytes write straight to
// outputStream), and PacketSender, SenderAction exist nowhere.
package app.core;

final class RemoteSessionRoles {
    public PacketSender sender;

    /**
     * Sets stopped and calls notify() under the sender's own monitor so that a thread waiting on
     * it wakes and sees the flag.
     */
    public final void closeWriter() {
        PacketSender captured = sender;
        if (captured != null) {
            synchronized (captured) {
                captured.stopped = true;
                captured.notify();
                captured.handler.post(new SenderAction(0, captured));
            }
            sender = null;
        }
    }
}
