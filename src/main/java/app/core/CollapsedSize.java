package app.core;

import android.view.ViewGroup;

/**
 * The size of a floating action button in one of its states: layout params, width, and the
 * button size and paddings to use.
 */
public interface CollapsedSize {
    ViewGroup.LayoutParams getLayoutParams();

    int getWidth();

    int getButtonSize();

    int getButtonPadding();

    int getButtonEndPadding();
}
