package app.core;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads an ad screen's root by the system bars, so nothing is drawn under the status and navigation
 * bars; the insets are passed on unconsumed. The kind names the screen (27: rewarded, 28 and 3:
 * rewarded interstitial, 2: list of apps).
 */
public final class InsetsApplier implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsApplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
