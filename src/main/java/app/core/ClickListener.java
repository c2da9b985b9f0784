package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click actions; kind selects the body. Kinds 0 and 1 are AddIptvDialog's cancel and select-file
 * buttons (target: the dialog).
 */
public final class ClickListener implements Function0 {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                AddIptvDialog dialog = (AddIptvDialog) this.target;
                dialog.dismiss();
                kotlin.jvm.functions.Function0 cancel = dialog.getCancelAction();
                if (cancel != null) {
                    cancel.invoke();
                }
                break;
            }
            case 1: {
                AddIptvDialog dialog = (AddIptvDialog) this.target;
                dialog.dismiss();
                if (dialog.getContext() instanceof IptvActivity) {
                    ((IptvActivity) dialog.getContext()).openFilePicker();
                }
                break;
            }
            default:
                throw new IllegalStateException("ClickListener kind " + this.kind);
        }
        return Unit.INSTANCE;
    }
}
