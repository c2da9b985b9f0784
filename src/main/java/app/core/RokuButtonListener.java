package app.core;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Clicks on RokuChannelDialog's buttons, by kind. 0 (close): dismisses the dialog and runs its
 * dialogCallback. 1 (action): once the channel is installed ("Start casting") it dismisses the
 * dialog and runs successAnimator; otherwise (first try or "Try again") it runs installAnimator
 * and shows the installing state, which waits for the channel.
 */
public final class RokuButtonListener implements Function1 {
    public final RokuChannelDialog dialog;
    public final int kind;

    public RokuButtonListener(RokuChannelDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        RokuChannelDialog dialog = this.dialog;
        switch (this.kind) {
            case 0: {
                dialog.dismiss();
                Function0 callback = dialog.dialogCallback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                CharSequence text = dialog.getBinding().actionButton.getText();
                if (String.valueOf(text).equals(dialog.context.getString(R.string.start_casting))) {
                    dialog.dismiss();
                    Function0 success = dialog.successAnimator;
                    if (success != null) {
                        success.invoke();
                    }
                    return Unit.INSTANCE;
                }
                Function0 install = dialog.installAnimator;
                if (install != null) {
                    install.invoke();
                }
                dialog.showInstallingState();
                return Unit.INSTANCE;
            }
        }
    }
}
