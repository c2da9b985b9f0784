package app.core;

import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * Makes the value of a lazy field, by kind: 17 the app config's frame deque, 18 its stream-client
 * queue, 19 UmpConsentManager's form-requested flag (starts false), 20 NsdAirplayDiscovery's
 * scheduler for resolve retries and timeouts (one daemon thread), 22 ConnectionCache's recheck scheduler. OnboardingHost's kinds 14-16
 * are never read and have no value.
 */
public final class ExecutorFactory implements Function0 {
    public final int kind;

    public ExecutorFactory(int kind) {
        this.kind = kind;
    }

    public final Object create() {
        switch (this.kind) {
            case 17:
                return new ConcurrentLinkedDeque();
            case 18:
                return new ConcurrentLinkedQueue();
            case 19:
                return new AtomicBoolean(false);
            case 20:
                return Executors.newSingleThreadScheduledExecutor(runnable -> {
                    Thread thread = new Thread(runnable, "NsdAirplayDiscovery");
                    thread.setDaemon(true);
                    return thread;
                });
            case 22:
                // ConnectionCache's scheduler for the repeating reachability recheck.
                return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory3(3));
            default:
                throw new IllegalStateException("ExecutorFactory has no value of kind " + this.kind);
        }
    }

    @Override
    public final Object invoke() {
        return create();
    }
}
