/*
 * A ThreadFactory whose kind selects the thread it makes. Kind 0 wraps the task and names the
 * thread glide-active-resources, kind 1 makes a WorkerThread, and any other kind makes a thread
 * named ProcessStablePhenotypeFlag.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactories implements ThreadFactory {
    /**
     * The shared INSTANCE uses kind 2, which takes the named-thread default branch.
     */
    public static final ThreadFactories INSTANCE = new ThreadFactories(2);
    public final int kind;

    public ThreadFactories(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                return new Thread(new WrappedRunnable(0, runnable), "glide-active-resources");
            case 1:
                return new WorkerThread(runnable);
            default:
                Object flag = com.google.android.gms.internal.measurement.b.j;
                return new Thread(runnable, "ProcessStablePhenotypeFlag");
        }
    }
}
