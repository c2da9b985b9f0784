/*
 * Adapts SourceInfoListener to a ChildSourceHost: each refresh is forwarded with the argument
 * fixed at construction, ahead of the source and timeline.
 */
package app.core;

import app.core.q4c;

public final class CallbackBinding implements SourceInfoListener {
    public final ChildSourceHost delegate;
    public final Object argument;

    public CallbackBinding(ChildSourceHost delegate, Object argument) {
        this.delegate = delegate;
        this.argument = argument;
    }

    @Override
    public final void onSourceInfoRefreshed(q4c source, BaseTimeline timeline) {
        this.delegate.onChildSourceInfoRefreshed(this.argument, source, timeline);
    }
}
