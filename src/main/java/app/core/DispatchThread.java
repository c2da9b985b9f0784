/*
 * Background thread that polls the app's frame queue, stores each frame on the owning streamer and
 * sends it to every configured client. When the queue stays empty it resends the last frame. The
 * loop runs until the thread is interrupted or the owner stops running.
 */
package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class DispatchThread extends Thread {

    /**
     * Consecutive empty polls; reset on every send.
     */
    public int idleCount;
    public final MjpegStreamer owner;

    public DispatchThread(MjpegStreamer owner) {
        this.owner = owner;
    }

    public final void notifyListeners() {
        try {
            this.idleCount = 0;
            MjpegStreamer dispatcher = owner;
            // running is read under the owner's lock, so a send does not overlap code that holds
            // the same lock.
            synchronized (dispatcher.lock) {
                if (dispatcher.running) {
                    for (MjpegStreamClient mjpegStreamClient : dispatcher.app.getAppConfig().getClients()) {
                        mjpegStreamClient.sendFrame(this.owner.frame, 2, false);
                    }
                }
            }
        } catch (Exception e) {
            // Send failures are recorded with Crashlytics and swallowed, so the loop keeps
            // running.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public final void run() {
        while (!isInterrupted() && this.owner.running) {
            byte[] frame = (byte[]) this.owner.app.getAppConfig().getFrameQueue().poll();
            if (frame == null) {
                try {
                    // At 24 ms per empty poll, 20 polls is about 480 ms before a resend; each
                    // resend resets the count.
                    Thread.sleep(24L);
                    this.idleCount++;
                    // Resend the last frame after a run of empty polls.
                    if (this.idleCount >= 20) {
                        notifyListeners();
                    }
                } catch (Exception unused) {
                }
            } else {
                this.owner.frame = frame;
                notifyListeners();
            }
        }
    }
}
