package app.core;

/**
 * Immutable value. Equality and hash cover all four fields, so two samples compare equal only when
 * every field matches.
 */
public final class Sample {

    /**
     * The silence duration in milliseconds.
     */
    public final long silentMs;

    /**
     * The feedback value.
     */
    public final long feedbackOk;

    /**
     * Whether a rebuild is in flight.
     */
    public final boolean rebuildInFlight;

    /**
     * Whether a rebuild can be performed.
     */
    public final boolean canRebuild;

    /**
     * Creates a new {@code Sample}.
     *
     * @param silentMs          The silence duration in milliseconds.
     * @param feedbackOk        The feedback value.
     * @param rebuildInFlight   Whether a rebuild is in flight.
     * @param canRebuild        Whether a rebuild can be performed.
     */
    public Sample(long silentMs, long feedbackOk, boolean rebuildInFlight, boolean canRebuild) {
        this.silentMs = silentMs;
        this.feedbackOk = feedbackOk;
        this.rebuildInFlight = rebuildInFlight;
        this.canRebuild = canRebuild;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param obj the reference object with which to compare.
     * @return {@code true} if this object is the same as the obj
     * argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof also rejects null; the class is final, so no subclass can break symmetry.
        if (!(obj instanceof Sample)) return false;
        Sample sample = (Sample) obj;
        return this.silentMs == sample.silentMs &&
                this.feedbackOk == sample.feedbackOk &&
                this.rebuildInFlight == sample.rebuildInFlight &&
                this.canRebuild == sample.canRebuild;
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Fields are combined in declaration order with the usual 31 multiplier. Any field added
        // to equals must be added here too, so equal samples still hash equally.
        int result = Long.hashCode(silentMs);
        result = (result * 31) + Long.hashCode(feedbackOk);
        result = (result * 31) + Boolean.hashCode(rebuildInFlight);
        return (result * 31) + Boolean.hashCode(canRebuild);
    }

    /**
     * Returns a string representation of this {@code Sample}.
     *
     * @return a string representation of this object.
     */
    @Override
    public String toString() {
        // The text lists fields in declaration order.
        return "Sample(" +
                "silentMs=" + silentMs +
                ", feedbackOk=" + feedbackOk +
                ", rebuildInFlight=" + rebuildInFlight +
                ", canRebuild=" + canRebuild +
                ')';
    }
}
