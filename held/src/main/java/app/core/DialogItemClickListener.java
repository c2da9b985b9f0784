/*
 * Turns a tap on a dialog list row into a call to the params' click listener, passing the dialog
 * and the row position.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams holder;

    public final DialogController owner;

    public DialogItemClickListener(DialogParams params, DialogController controller) {
        this.holder = params;
        this.owner = controller;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DialogParams params = this.holder;
        DialogInterface.OnClickListener onClickListener = params.onClickListener;
        DialogController controller = this.owner;
        onClickListener.onClick(controller.dialog, i);
        // The listener runs first; after that, only lists that are not single-choice dismiss the
        // dialog, so single-choice dialogs stay open.
        if (!params.isSingleChoice) {
            controller.dialog.dismiss();
        }
    }
}
