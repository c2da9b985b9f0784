package app.core;

public final class SingletonHolder {
    public static final SingletonHolder SENTINEL = new SingletonHolder(0);
    public volatile SingletonHolder nextNode;
    public volatile Thread ownerThread;

    public SingletonHolder() {
        FutureState.HELPER.setThread(this, Thread.currentThread());
    }

    // Creates a node without recording the current thread.
    public SingletonHolder(int unused) {
    }
}
