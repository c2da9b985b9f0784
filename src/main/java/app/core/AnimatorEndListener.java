/*
 * Runs when a chat message animation ends: puts the final text into the bound item, then sizes a
 * bottom spacer so the message plus the spacing before it fills the RecyclerView's height, and
 * reports the result to the view holder. The only constructor sets kind 0; any other kind does
 * nothing on end.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object data;
    public final RecyclerView.ViewHolder holder;
    public final Object owner;
    public final Object payload;

    /**
     * Mind the mapping: the adapter goes into data, and the AnimationState parameter, itself named
     * data, goes into owner.
     */
    public AnimatorEndListener(final ChatMessageViewHolder holder, final String payload, final ChatAdapter adapter, final AnimationState data) {
        super();
        this.kind = 0;
        this.holder = holder;
        this.payload = payload;
        this.data = adapter;
        this.owner = data;
    }

    // role(s) kind 1 (item-animator remove end: RecyclerAdapterHolder) moved to held/copies/app/core/AnimatorEndListener.roles.java: copies of RecyclerView DefaultItemAnimator internals nothing live uses

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.kind) {
            case 0:
                AnimationState state = (AnimationState) this.owner;
                Intrinsics.checkNotNullParameter(animator, "animation");
                ChatMessageViewHolder viewHolder = (ChatMessageViewHolder) this.holder;
                ChatItemBinding binding = viewHolder.binding;
                final String text = (String) this.payload;
                // The text is set before the position check, so it shows even when later sizing is
                // skipped.
                binding.messageText.setText(text);
                viewHolder.updateSupportVisibility(text);
                final ChatAdapter adapter = (ChatAdapter) this.data;
                // The height comes from the view holder's own adapter, the spacing from the
                // adapter passed in; a missing RecyclerView counts as height 0.
                final View recyclerView = viewHolder.adapter.recyclerView;
                int recyclerViewHeight = 0;
                if (recyclerView != null) {
                    recyclerViewHeight = recyclerView.getHeight();
                }
                float density = binding.rootLayout.getContext().getResources().getDisplayMetrics().density;
                final int adapterPosition = viewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION; then spacer sizing and both holder callbacks are
                // skipped.
                if (adapterPosition != -1) {
                    final int spacingBefore = adapter.getSpacingBefore(adapterPosition, density);
                    final int height = binding.messageContainer.getHeight();
                    final boolean gap;
                    // The spacer takes what is left: height 1000, spacing 300 and container 400
                    // give 700 < 1000 and a spacer of 300; a sum of exactly 1000 hides it and
                    // reports 0.
                    if ((spacingBefore + height) < recyclerViewHeight) {
                        gap = true;
                    } else {
                        gap = false;
                    }
                    int spacerHeight;
                    if (gap) {
                        spacerHeight = recyclerViewHeight - spacingBefore - height;
                    } else {
                        spacerHeight = 0;
                    }
                    if (gap) {
                        binding.bottomSpacer.getLayoutParams().height = spacerHeight;
                        binding.bottomSpacer.setVisibility(View.VISIBLE);
                    } else {
                        binding.bottomSpacer.setVisibility(View.GONE);
                    }
                    // The holder gets the state, whether a gap was found and the spacer height,
                    // then rebinds its feedback state.
                    viewHolder.onAnimationComplete.onComplete(state, gap, spacerHeight);
                    viewHolder.bindFeedbackState(state);
                }
                return;
            default:
                // role(s) kind 1 (item-animator remove end: RecyclerAdapterHolder) moved to held/copies/app/core/AnimatorEndListener.roles.java: copies of RecyclerView DefaultItemAnimator internals nothing live uses
                return;
        }
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        // Every kind defers to the base adapter's empty start handling.
        switch (this.kind) {
            default:
                super.onAnimationStart(animator);
        }
    }
    
}
