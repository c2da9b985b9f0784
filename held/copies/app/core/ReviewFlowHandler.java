/*
 * Builds each request into a QueueEntry and adds it to the held ItemList instance, calling
 * ensureMutable before that write.
 */
package app.core;

public final class ReviewFlowHandler extends BaseTimeline2 {
    public ReviewFlowHandler(ProtoMessageBase intent) {
        super(intent);
    }

    public final void handleRequest(QueueEntryBuilder request) {
        ensureMutable();
        ((ItemList) instance).addItem((QueueEntry) request.build());
    }
}
