package app.core;

import android.view.View;

/**
 * Receives a view's window insets together with the padding the view had before any insets were
 * applied, and returns the insets to pass on.
 */
public interface WindowInsetsCallback {
    WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets, RelativePaddingState padding);
}
