package app.core;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Wraps a GeneratedMessageLite payload, handed unchanged to BaseTimeline2.
 */
public final class WrappedCause extends BaseTimeline2 {
    public WrappedCause(GeneratedMessageLite payload) {
        super(payload);
    }
}
