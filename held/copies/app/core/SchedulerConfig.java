/*
 * Holds a clock and per-priority settings and computes a capped exponential backoff delay from
 * them; equality and hashing cover both fields.
 */
package app.core;

import java.util.HashMap;

public final class SchedulerConfig {
    public final TimeSource clock;
    public final HashMap values;

    public SchedulerConfig(TimeSource clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * The delay is 3^(attempt-1) times baseDelay, scaled by log(10000)/log(base*(attempt-1)) but
     * never below 1, then raised to the time left until timestamp and capped at maxDelay. Example:
     * baseDelay 1000, attempt 3 gives factor log(10000)/log(2000) ≈ 1.21, so 9*1000*1.21 ≈ 10905
     * before the clamps.
     */
    public final long computeBackoffDelay(TaskPriority priority, long timestamp, int attempt) {
        long remaining = timestamp - this.clock.getTime();
        // priority must be a key in values; a missing one throws NullPointerException when
        // baseDelay is read.
        ConfigValue configValue = (ConfigValue) this.values.get(priority);
        long baseDelay = configValue.baseDelay;
        long base = baseDelay;
        if (base <= 1) {
            base = 2;
        }
        double exponent = attempt - 1;
        double logTarget = Math.log(10000);
        double factor = logTarget / Math.log(base * (attempt - 1));
        // For attempt 1, log(0) is -Infinity, the ratio is -0.0, and the factor becomes 1.
        if (factor < 1.0d) {
            factor = 1.0d;
        }
        return Math.min(Math.max((long) (Math.pow(3.0d, exponent) * baseDelay * factor), remaining), configValue.maxDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SchedulerConfig)) {
            return false;
        }
        SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
        if (this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
