/*
 * Measures how regular a series of timestamps is. The interval between the first two samples
 * becomes the baseline; each later interval within 1,000,000 units of it is counted in validCount
 * and added to totalDelta, while an interval outside that range sets a flag in a 15-slot ring
 * indexed by sampleCount % 15. outlierCount always equals the number of set flags, and a slot
 * clears when a later sample landing in it is back within range. The two readiness checks need
 * more than 15 samples and no flagged slot; the two resets clear counters and flags but keep
 * firstTime, lastTime and baseInterval.
 */
package app.core;

import java.util.Arrays;

public final class JitterTracker {
    public final boolean[] outlierFlags;
    public long totalDelta;
    public long validCount;
    public long firstTime;
    public long lastTime;
    public long sampleCount;
    public int outlierCount;
    public long baseInterval;

    /**
     * Both kinds allocate 15 flags, the same size as the modulus used for the slot index, so kind
     * has no effect on behaviour.
     */
    public JitterTracker(int kind) {
        switch (kind) {
            case 1:
                outlierFlags = new boolean[15];
                return;
            default:
                outlierFlags = new boolean[15];
                return;
        }
    }

    public void recordTimestamp(long currentTime) {
        if (sampleCount == 0) {
            firstTime = currentTime;
        } else if (sampleCount == 1) {
            totalDelta = currentTime - firstTime;
            baseInterval = totalDelta;
            validCount = 1;
        } else {
            long delta = currentTime - lastTime;
            int idx = (int) (sampleCount % 15);

            // Example: with a baseline of 16,000,000, an interval of 16,900,000 deviates by
            // 900,000 and counts as valid, while 17,200,000 deviates by 1,200,000 and flags slot
            // idx.
            if (Math.abs(delta - baseInterval) <= 1000000) {
                validCount++;
                totalDelta += delta;
                if (outlierFlags[idx]) {
                    outlierFlags[idx] = false;
                    outlierCount--;
                }
            } else {
                if (!outlierFlags[idx]) {
                    outlierFlags[idx] = true;
                    outlierCount++;
                }
            }
        }
        sampleCount++;
        lastTime = currentTime;
    }

    public void reset() {
        this.sampleCount = 0;
        this.validCount = 0;
        this.totalDelta = 0;
        this.outlierCount = 0;
        Arrays.fill(outlierFlags, false);
    }

    public void resetState() {
        this.sampleCount = 0;
        this.validCount = 0;
        this.totalDelta = 0;
        this.outlierCount = 0;
        Arrays.fill(outlierFlags, false);
    }

    public boolean isSettled() {
        return this.sampleCount > 15 && this.outlierCount == 0;
    }

    public boolean isStable() {
        return this.sampleCount > 15 && this.outlierCount == 0;
    }

    /**
     * Same steps as recordTimestamp: the argument is treated as a point in time, and each interval
     * is the argument minus lastTime.
     */
    public void recordTimestampDelta(long deltaTime) {
        if (sampleCount == 0) {
            firstTime = deltaTime;
        } else if (sampleCount == 1) {
            totalDelta = deltaTime - firstTime;
            baseInterval = totalDelta; // Use first delta as baseline
            validCount = 1;
        } else {
            long measuredDelta = deltaTime - lastTime;
            long deltaDeviation = measuredDelta - baseInterval;
            int idx = (int) (sampleCount % 15);

            if (Math.abs(deltaDeviation) <= 1000000) {
                validCount++;
                totalDelta += measuredDelta;
                // clear previous outlier state if now within threshold
                if (outlierFlags[idx]) {
                    outlierFlags[idx] = false;
                    outlierCount--;
                }
            } else {
                // mark as outlier
                if (!outlierFlags[idx]) {
                    outlierFlags[idx] = true;
                    outlierCount++;
                }
            }
        }
        sampleCount++;
        lastTime = deltaTime;
    }
}
