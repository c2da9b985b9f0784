/*
 * Derives a sticky offset floor from a stream of scroll offsets. update ignores offsets at or
 * above its threshold argument for anchoring; readings within 8 of an anchor build a streak, and
 * at 10 the anchor becomes the target. A target is dropped after 12 readings below it. clampOffset
 * caps an offset at the enabled threshold or the target.
 */
package app.core;

public final class ScrollStateTracker {
    public boolean enabled;
    public int threshold;
    public int target;
    public int anchor;
    public int streak;
    public int counter;

    public final int clampOffset(int currentOffset) {
        int hysteresisMin;
        if (this.enabled && currentOffset >= this.threshold - 16) {
            hysteresisMin = this.threshold;
        } else {
            hysteresisMin = 0;
        }
        if (this.target > 0 && currentOffset >= this.target - 8) {
            hysteresisMin = Math.max(hysteresisMin, this.target);
        }
        // Example: enabled with threshold 100, an offset of 120 returns 100 and 90 returns 90. An
        // offset of 80 falls outside the 16-unit band and returns 0.
        int cappedOffset = Math.min(currentOffset, hysteresisMin);
        return cappedOffset < 0 ? 0 : cappedOffset;
    }

    public final void update(int currentOffset, int threshold) {
        if (this.enabled && currentOffset < this.threshold - 16) {
            this.enabled = false;
        }
        if (this.target > 0) {
            if (currentOffset < this.target - 8) {
                int i = this.counter + 1;
                this.counter = i;
                if (i >= 12) {
                    this.target = 0;
                    this.counter = 0;
                }
            } else {
                this.counter = 0;
            }
        }
        if (currentOffset >= threshold) {
            return;
        }
        // With no anchor yet, or a jump of more than 8, the streak restarts at this offset. It is
        // cleared instead when the offset is 0 or less.
        if (this.anchor <= 0 || Math.abs(currentOffset - this.anchor) > 8) {
            if (currentOffset > 0) {
                this.anchor = currentOffset;
                this.streak = 1;
                return;
            }
            this.anchor = 0;
            this.streak = 0;
            return;
        }
        if (this.streak < 10) {
            this.anchor = Math.min(this.anchor, currentOffset);
        }
        int nextStreak = this.streak + 1;
        this.streak = nextStreak;
        if (nextStreak >= 10) {
            if (this.target > 0) {
                this.target = Math.min(this.target, this.anchor);
            } else {
                this.target = this.anchor;
            }
        }
    }
}
