/*
 * Applies the gesture picked in a dialog. On click it compares the shared selected index with the
 * three indices it was given, passes the matching GestureType to the dialog's upstream, then
 * dismisses the dialog whichever button was pressed.
 */
package app.core;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShakeChoiceListener implements DialogInterface.OnClickListener {

    public final GestureDialog controller;
    public final AtomicInteger selected;
    public final int noneIndex;
    public final int shakeIndex;
    public final int flickIndex;

    public ShakeChoiceListener(GestureDialog controller, AtomicInteger selected, int noneIndex, int shakeIndex, int flickIndex) {
        this.controller = controller;
        this.selected = selected;
        this.noneIndex = noneIndex;
        this.shakeIndex = shakeIndex;
        this.flickIndex = flickIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GestureDialog dialog = controller;
        Upstream upstream = dialog.upstream;
        // Leaving the choice at noneIndex changes nothing, and an index matching none of the three
        // sets NONE. If indices coincide, the earlier check wins.
        if (selected.get() != noneIndex) {
            if (selected.get() == shakeIndex) {
                upstream.setGestureType(GestureType.SHAKE, true);
            } else if (selected.get() == flickIndex) {
                upstream.setGestureType(GestureType.FLICK, true);
            } else {
                upstream.setGestureType(GestureType.NONE, true);
            }
        }
        dialog.dismiss();
    }
}
