/*
 * Subscriber that keeps the index it was created with, fixed for its lifetime; q0 receives each
 * ResponseInfoParcel and reads that index.
 */
package app.core;

public final class ItemSubscriber extends BaseSubscriber {
    public final int index;

    public ItemSubscriber(Upstream upstream, int i) {
        this.index = i;
    }

    @Override
    public final void q0(ResponseInfoParcel info) {
        int i = this.index;
    }

    private final void handleFirst(ResponseInfoParcel info) {
    }

    private final void handleSecond(ResponseInfoParcel info) {
    }
}
