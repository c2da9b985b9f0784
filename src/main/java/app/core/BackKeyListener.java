package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the Back key release (KEYCODE_BACK 4, ACTION_UP 1).
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Back key-down and all other keys return false, so they pass through.
        return i == 4 && keyEvent.getAction() == 1;
    }
}
