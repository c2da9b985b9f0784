package app.core;

import android.view.View;

/** The support button of an AI chat answer naming an e-mail address: runs the holder's onFeedbackClick. */
public final class SupportClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatMessageViewHolder holder;

    public SupportClickListener(int kind, ChatMessageViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onFeedbackClick.invoke();
    }
}
