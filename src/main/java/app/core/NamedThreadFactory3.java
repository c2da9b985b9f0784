/*
 * Creates daemon threads whose names are chosen by kind, so a pool built with it does not keep the
 * JVM alive.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory3 implements ThreadFactory {

    public final int kind;

    public NamedThreadFactory3(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        switch (kind) {
            case 0: {
                Thread t = new Thread(r, "NimbusApV3Sweeper");
                t.setDaemon(true);
                return t;
            }
            case 1: {
                Thread t = new Thread(r, "NimbusApV3Resolve");
                t.setDaemon(true);
                return t;
            }
            case 2: {
                Thread t = new Thread(r, "NimbusLanReach");
                t.setDaemon(true);
                return t;
            }
            // Every kind other than 0, 1 and 2 gets this last name.
            default: {
                Thread t = new Thread(r, "NimbusLanRecheck");
                t.setDaemon(true);
                return t;
            }
        }
    }
}
