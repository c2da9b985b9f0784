/*
 * Thread factory whose kind picks a fixed thread name; most kinds also mark the thread as daemon
 * so it cannot keep the JVM running, while kind 4 and any unlisted kind give non-daemon threads
 * and kind 8 hands creation to SSDPDiscoveryProvider.
 */
package app.core;

import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory5 implements ThreadFactory {

    // Selects the thread name and whether the thread is a daemon.
    public final int kind;

    public NamedThreadFactory5(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Apart from kind 8, each call builds a new thread, so all threads of one kind share the
        // same name.
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable, "EcoApV3StartDeadline");
                thread.setDaemon(true);
                return thread;
            case 1:
                Thread thread2 = new Thread(runnable, "EcoApV3InfoProbe");
                thread2.setDaemon(true);
                return thread2;
            case 2:
                Thread thread3 = new Thread(runnable, "EcoApV3InfoProbe-deadline");
                thread3.setDaemon(true);
                return thread3;
            case 3:
                Thread thread4 = new Thread(runnable, "EcoApV3PortCheck");
                thread4.setDaemon(true);
                return thread4;
            case 4:
                // Not a daemon: while this thread is running the JVM will not exit on its own.
                return new Thread(runnable, "EcoApV3Transcode");
            case 5:
                Thread thread5 = new Thread(runnable, "EcoLivenessProbe");
                thread5.setDaemon(true);
                return thread5;
            case 6:
                Thread thread6 = new Thread(runnable, "EcoLivenessCheck");
                thread6.setDaemon(true);
                return thread6;
            case 7:
                Thread thread7 = new Thread(runnable, "EcoDirectAdaptive");
                thread7.setDaemon(true);
                return thread7;
            case 8:
                // The name and daemon status of this thread come from SSDPDiscoveryProvider, not
                // from this factory.
                return SSDPDiscoveryProvider.d(runnable);
            case 9:
                Thread thread8 = new Thread(runnable, "EcoSamsungProbe");
                thread8.setDaemon(true);
                return thread8;
            case 10:
                Thread thread9 = new Thread(runnable, "TsReconnectGrace");
                thread9.setDaemon(true);
                return thread9;
            default:
                // Any kind outside 0 to 10, negatives included, lands here and gets a non-daemon
                // thread.
                return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
        }
    }
}
