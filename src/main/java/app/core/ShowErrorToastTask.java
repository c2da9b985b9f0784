/*
 * A Runnable that shows a short connection-error toast for a PaywallSaleDialog. It uses the
 * dialog's stored activity, or the host activity required from the dialog when that field is null.
 * Mode 0 and every other mode run the same steps.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class ShowErrorToastTask implements Runnable {
    public final int mode;
    public final PaywallSaleDialog fragment;

    public ShowErrorToastTask(PaywallSaleDialog paywallSaleDialog, int mode) {
        this.mode = mode;
        this.fragment = paywallSaleDialog;
    }

    @Override
    public final void run() {
        int i = this.mode;
        PaywallSaleDialog paywallSaleDialog = this.fragment;
        switch (i) {
            case 0:
                // The activity field may be null, so requireHostActivity is the fallback both for
                // the toast context and for the string lookup.
                Context context = paywallSaleDialog.activity;
                if (context == null) {
                    context = paywallSaleDialog.requireHostActivity();
                }
                Context resources = paywallSaleDialog.activity;
                if (resources == null) {
                    resources = paywallSaleDialog.requireHostActivity();
                }
                // Toast.show needs a thread with a Looper, so this task is meant to run on one
                // such as the UI thread.
                Toast.makeText(context, resources.getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                return;
            // Any mode other than 0 lands here, with the same behaviour as mode 0.
            default:
                Context toastContext = paywallSaleDialog.activity;
                if (toastContext == null) {
                    toastContext = paywallSaleDialog.requireHostActivity();
                }
                Context textContext = paywallSaleDialog.activity;
                if (textContext == null) {
                    textContext = paywallSaleDialog.requireHostActivity();
                }
                Toast.makeText(toastContext, textContext.getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
