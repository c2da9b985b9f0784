/*
 * Consumer that forwards to the EventSink it receives: kind 0 calls handlePrimary and any other
 * kind calls handleSecondary.
 */
package app.core;

public final class ItemConsumer implements Consumer2 {
    public final int kind;
    public final ProfileHolder holder;

    public ItemConsumer(ProfileHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void accept(Object obj) {
        int state = kind;
        ProfileHolder h = holder;
        EventSink sink = (EventSink) obj;

        switch (state) {
            case 0: {
                int i = ProfileConfig.DEFAULT_INDEX;
                // Dereferences holder first, so a null holder throws here before the sink is
                // called.
                Object current = h.settings.current;
                sink.handlePrimary();
                break;
            }

            default: {
                int i = ProfileConfig.DEFAULT_INDEX;
                // Applies the same null check on holder for the secondary path.
                h.getClass();
                sink.handleSecondary();
                break;
            }
        }
    }
}
