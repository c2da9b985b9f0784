/*
 * Static helpers that forward window-insets calls to a View. They dispatch insets to the view and
 * its children, apply insets to the view itself, or ask for a new insets pass.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
        // Reading the field makes sure InsetsSupport is initialized.
        int mode = InsetsSupport.mode;
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    public static WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
        return view.onApplyWindowInsets(windowInsets);
    }

    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }
}
