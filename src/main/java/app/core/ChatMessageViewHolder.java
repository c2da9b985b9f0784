/*
 * Binds one chat message row. It shows a support button when the text looks like it holds an email
 * address, and shows either the rating panel or the rated panel from an AnimationState. Rating
 * clicks go through FeedbackClickListener, tagged 0 for the up button and 1 for the down button.
 * The first time the rating panel appears for a state, a show event is logged, guarded by that
 * state's feedbackShown flag. The constructor only stores the adapter, the binding and the
 * callbacks for later use.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    public final ChatAdapter adapter;
    public final ChatItemBinding binding;
    public final Function0 onFeedbackClick;
    public final Function0 onTextAnimate;
    public final ChatItemCallback onAnimationComplete;
    public final ChatCallbacks onBotFeedbackRated;
    public ValueAnimator textAnimator;
    public final TaskDispatcher clickListener;

    public ChatMessageViewHolder(ChatAdapter item, ChatItemBinding binding, ChatActionListener onFeedbackClick, ChatActionListener onTextAnimate, ChatItemCallback onAnimationComplete, ChatCallbacks onBotFeedbackRated, TaskDispatcher clickListener) {
        super(binding.root);

        this.adapter = item;
        this.binding = binding;
        this.onFeedbackClick = onFeedbackClick;
        this.onTextAnimate = onTextAnimate;
        this.onAnimationComplete = onAnimationComplete;
        this.onBotFeedbackRated = onBotFeedbackRated;
        this.clickListener = clickListener;
    }

    public final void updateSupportVisibility(String text) {
        Pattern gmail = Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}");
        // Either the address pattern or the literal word, ignoring case, is enough to show the
        // support views; they are hidden only when both checks fail.
        if (!gmail.matcher(text).find()
                && !StringsKt.contains(text, "gmail", true)) {
            View lineSupport = binding.lineSupport;
            ViewUtils.hide(lineSupport);
            AppCompatTextView btnSendSupport = binding.btnSendSupport;
            ViewUtils.hide(btnSendSupport);
            return;
        }

        View lineSupport = binding.lineSupport;
        View btnSendSupport = binding.btnSendSupport;
        ViewUtils.show(lineSupport);

        ViewUtils.show(btnSendSupport);

        // A new listener is attached on every bind, replacing any left from a recycled row.
        btnSendSupport.setOnClickListener(new SupportClickListener(0, this));
    }

    public final void bindFeedbackState(AnimationState state) {
        View btnLike;
        View llRate;
        View llRated;
        boolean isVisible = state.showFeedback;
        if (isVisible) {
            btnLike = binding.btnLike;
            llRated = binding.llRated;
            llRate = binding.llRate;
            btnLike.setVisibility(View.VISIBLE);
            // A rated state swaps llRate for llRated, so the rating buttons are no longer
            // reachable.
            if (state.isRated) {
                llRate.setVisibility(View.GONE);
                llRated.setVisibility(View.VISIBLE);
            } else {
                llRate.setVisibility(View.VISIBLE);
                llRated.setVisibility(View.GONE);
                // feedbackShown lives on the state object, so the event is logged once per message
                // state even when the row is rebound after scrolling.
                if (!state.feedbackShown) {
                    state.feedbackShown = true;
                    // Lazily creates the secondary analytics instance before logging.
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics = Analytics.secondaryInstance;
                    analytics.logEvent("Chatbot_Feedback_Show");
                }
                binding.btnRateUp.setOnClickListener(new FeedbackClickListener(this, state, 0));
                binding.btnRateDown.setOnClickListener(new FeedbackClickListener(this, state, 1));
            }
        } else {
            // With feedback off, all three feedback views are hidden so a recycled row shows none
            // of them.
            binding.btnLike.setVisibility(View.GONE);
            binding.llRate.setVisibility(View.GONE);
            binding.llRated.setVisibility(View.GONE);
        }

    }
}
