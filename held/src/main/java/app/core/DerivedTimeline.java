package app.core;

/**
 * A timeline that adds nothing to BaseTimeline2 beyond passing along its SourceMessage.
 */
public final class DerivedTimeline extends BaseTimeline2 {
    public DerivedTimeline(SourceMessage message) {
        super(message);
    }
}
