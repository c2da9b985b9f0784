/*
 * Passes its GeneratedMessage to BaseTimeline2 and adds nothing else.
 */
package app.core;

public final class MessageTimeline extends BaseTimeline2 {
    public MessageTimeline(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
