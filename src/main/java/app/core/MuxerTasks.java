package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Runs muxer-side work off the calling thread.
 */
public final class MuxerTasks {
    private MuxerTasks() {
    }

    /**
     * Runs action once on a new thread with the given name, so a caller on an encoder or writer
     * thread does not run (and wait on) the teardown it triggers.
     */
    public static void post(String name, Function0 action) {
        Thread thread = new Thread(action::invoke, name);
        thread.start();
    }
}
