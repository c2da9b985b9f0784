package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** A call-to-action row in the AI chat (ChatAdapter view type 7); a tap hands the destination to onCtaClick. */
public final class CtaHolder extends RecyclerView.ViewHolder {
    public final ItemChatCtaBinding binding;
    public final Applier onCtaClick;

    public CtaHolder(ItemChatCtaBinding binding, Applier onCtaClick) {
        super(binding.root);
        this.binding = binding;
        this.onCtaClick = onCtaClick;
    }
}
