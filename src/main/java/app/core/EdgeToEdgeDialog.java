/*
 * Bottom sheet dialog that draws behind the system bars and hides the navigation bar once it is
 * attached to a window.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.obrinex.screenmirroring.casttotv.miracast.R;


public final class EdgeToEdgeDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public EdgeToEdgeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            // Lets content extend under the system bars. The null check skips this step when the
            // dialog has no window.
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
            View decorView = window.getDecorView();
            // WindowInsetsControllerCompat picks its implementation by API level: 35 and up, 30 to
            // 34, else the legacy one.
            androidx.core.view.WindowInsetsControllerCompat logger2 = new androidx.core.view.WindowInsetsControllerCompat(window, decorView);
            logger2.setSystemBarsBehavior(2);
            // Only the navigation bars are hidden, and the status bar is left as it is.
            logger2.hide(androidx.core.view.WindowInsetsCompat.Type.navigationBars());
        }

        // The container and coordinator views each stop applying system window insets. A view that
        // is absent is skipped.
        View containerView = findViewById(R.id.container);
        if (containerView != null) {
            containerView.setFitsSystemWindows(false);
        }
        View coordinatorView = findViewById(R.id.coordinator);
        if (coordinatorView != null) {
            coordinatorView.setFitsSystemWindows(false);
        }
    }
}
