package app.core;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;

/**
 * Keeps the AI chat's input row above the keyboard and the navigation bar: its bottom padding is
 * the layout's original padding plus the larger of the two bottom insets.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int paddingBottom;
    public final AiChatActivity activity;

    public InsetsListener(int paddingBottom, AiChatActivity activity) {
        this.paddingBottom = paddingBottom;
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        View layoutInput = ((ActivityAiChatBinding) this.activity.getBinding()).layoutInput;
        layoutInput.setPadding(layoutInput.getPaddingLeft(), layoutInput.getPaddingTop(), layoutInput.getPaddingRight(), this.paddingBottom + Math.max(ime.bottom, bars.bottom));
        return insets;
    }
}
