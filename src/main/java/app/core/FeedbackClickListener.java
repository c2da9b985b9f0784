package app.core;

import android.view.View;

/** Thumbs up (index 0) or down (1) on an AI chat answer: handed to the holder's onBotFeedbackRated. */
public final class FeedbackClickListener implements View.OnClickListener {
    public final ChatMessageViewHolder holder;
    public final AnimationState state;
    public final int index;

    public FeedbackClickListener(ChatMessageViewHolder holder, AnimationState state, int index) {
        this.holder = holder;
        this.state = state;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (this.state.isRated) {
            return;
        }
        this.holder.onBotFeedbackRated.invoke(this.state, Integer.valueOf(this.index));
    }
}
