package app.core;

public abstract class CurrentThreadHolder {

    /**
     * Holds one event loop per thread. Nothing here removes it, so a loop stays bound to its
     * thread once created.
     */
    public static final ThreadLocal threadLocal = new ThreadLocal();

    // Returns this thread's event loop, creating it on first use.
    public static EventLoopBase current() {
        ThreadLocal local = threadLocal;
        EventLoopBase eventLoopBase = (EventLoopBase) local.get();
        if (eventLoopBase == null) {
            eventLoopBase = new ThreadEventLoop(Thread.currentThread());
            local.set(eventLoopBase);
        }
        return eventLoopBase;
    }
}
