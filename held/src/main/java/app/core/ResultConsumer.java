/*
 * Consumer whose constructor fixes the action: kind 0 calls refresh and kind 1 calls flush on the
 * EventSink passed to dispatch.
 */
package app.core;

public final class ResultConsumer implements Consumer2 {

    public final int kind;
    public final ProfileHolder source;

    public ResultConsumer(ProfileHolder profileHolder) {
        this.kind = 0;
        this.source = profileHolder;
    }

    /**
     * The int argument only selects this constructor; its value is not stored, and kind is always
     * 1.
     */
    public ResultConsumer(ProfileHolder profileHolder, int i) {
        this.kind = 1;
        this.source = profileHolder;
    }

    @Override
    public final void dispatch(Object obj) {
        int kind = this.kind;
        ProfileHolder source = this.source;
        EventSink sink = (EventSink) obj;
        switch (kind) {
            case 0: {
                int code = TypeConstants.CODE;
                boolean enabled = source.enabled;
                sink.refresh();
                return;
            }
            // Every kind other than 0 takes this branch.
            default: {
                int code = TypeConstants.CODE;
                ProfileState state = source.state;
                sink.flush();
                return;
            }
        }
    }
}
