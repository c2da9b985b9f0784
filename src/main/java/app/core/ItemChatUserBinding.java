package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_chat_user (a user's message in the AI chat).
 */
public final class ItemChatUserBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatTextView tvMessageUser;

    public ItemChatUserBinding(FrameLayout root, AppCompatTextView tvMessageUser, int kind) {
        this.root = root;
        this.tvMessageUser = tvMessageUser;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
