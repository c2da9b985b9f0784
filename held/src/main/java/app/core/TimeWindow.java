/*
 * Holds one time span of samples, with start and end times, a key-frame flag and its SampleSource,
 * all fixed once by the constructor.
 */
package app.core;

public final class TimeWindow {
        public final long startTime, endTime;
        public final boolean isKeyFrame;
        public final SampleSource source;

        public TimeWindow(long startTime, long endTime, boolean isKeyFrame, SampleSource source) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.isKeyFrame = isKeyFrame;
            this.source = source;
        }
    }
