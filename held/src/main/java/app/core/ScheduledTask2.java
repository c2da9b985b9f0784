/*
 * Wraps a Runnable with the delay and repeating flag kept by DelayedRunnable; run hands straight
 * to the wrapped Runnable.
 */
package app.core;

public final class ScheduledTask2 extends DelayedRunnable {
    public final Runnable runnable;

    public ScheduledTask2(Runnable runnable, long delayMs, boolean repeating) {
        super(delayMs, repeating);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Task[");
        Runnable runnable = this.runnable;
        sb.append(runnable.getClass().getSimpleName());
        sb.append('@');
        sb.append(ViewBindings.o(runnable));
        sb.append(", ");
        sb.append(this.delayMs);
        sb.append(", ");
        // The repeating flag is printed as Blocking or Non-blocking, giving for example
        // Task[MyJob@…, 500, Blocking] for a repeating MyJob with delay 500.
        return EnumNameUtils.appendAndBuild(sb, this.repeating ? "Blocking" : "Non-blocking", ']');
    }
}
