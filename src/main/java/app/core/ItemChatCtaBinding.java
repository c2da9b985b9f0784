package app.core;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_chat_cta (the call-to-action button under an AI chat answer).
 */
public final class ItemChatCtaBinding implements ViewBinding {
    /** Read before inflating; holds no state. */
    public static final Object initMarker = null;

    public final ConstraintLayout root;
    public final AppCompatTextView btnCta;

    public ItemChatCtaBinding(ConstraintLayout root, AppCompatTextView btnCta, boolean flag) {
        this.root = root;
        this.btnCta = btnCta;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
