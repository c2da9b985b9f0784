/*
 * Paces work to a frame rate, measuring time in microseconds since the last setFrameRate. Both
 * methods are synchronized over the shared schedule.
 */
package app.core;

public final class FrameThrottler {
    public boolean enabled;
    public long frameIntervalMicros = 33333;
    public long lastUpdateTime = MediaHelper.elapsedRealtimeMicros();
    public long nextFrameTime = 33333;

    public final synchronized boolean isFrameDue() {
        if (!this.enabled) {
            return false;
        }
        long micros = MediaHelper.elapsedRealtimeMicros() - this.lastUpdateTime;
        long nextFrame = this.nextFrameTime;
        long interval = this.frameIntervalMicros;
        // A schedule more than 8 intervals ahead, or one overdue by more than 8, restarts one
        // interval from now. A passed frame otherwise advances by one interval.
        if (nextFrame - micros > interval * 8) {
            this.nextFrameTime = micros + interval;
            return false;
        }
        if (nextFrame < micros) {
            this.nextFrameTime = micros - nextFrame > interval * 8 ? micros + interval : nextFrame + interval;
            return false;
        }
        // Returns true only while the next frame time is still ahead. At 30 fps the interval is
        // 33333, so at 10000 it returns true, and at 40000 it moves the frame to 66666 and returns
        // false.
        return true;
    }

    public final synchronized void setFrameRate(int frameRate) {
        if (frameRate <= 0) {
            this.enabled = false;
            return;
        }
        this.enabled = true;
        this.lastUpdateTime = MediaHelper.elapsedRealtimeMicros();
        long interval = 1000000L / frameRate;
        this.frameIntervalMicros = interval;
        this.nextFrameTime = interval;
    }
}
