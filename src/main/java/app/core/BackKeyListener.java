/*
 * Dialog key listener that returns true only for the Back key's ACTION_UP; Back's ACTION_DOWN and
 * every other key return false.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the Back key release.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
    }
}
