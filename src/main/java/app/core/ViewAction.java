package app.core;

import android.view.View;

/**
 * An action run on a view; returns whether it was performed.
 */
public interface ViewAction {
    boolean perform(View view);
}
