package app.core;

import app.core.uab;

/**
 * Wraps a uab payload, handed unchanged to BaseTimeline2.
 */
public final class WrappedCause extends BaseTimeline2 {
    public WrappedCause(uab payload) {
        super(payload);
    }
}
