package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** A user's message row in the AI chat (ChatAdapter view type 1). */
public final class UserMessageHolder extends RecyclerView.ViewHolder {
    public final ItemChatUserBinding binding;

    public UserMessageHolder(ItemChatUserBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
