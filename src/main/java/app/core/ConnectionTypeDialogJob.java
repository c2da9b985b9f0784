package app.core;

import common.ActivityConnectionTypeBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;

/**
 * The connect dialog's callbacks on the connection type screen (CastUtils.showDialog), the twin of
 * MediaCastActionHandler 10 to 13 on the media-cast screen. Kind 8 (a device was connected from the
 * dialog) runs handleConnection again, the step that opened the dialog; kind 9 (the connect attempt
 * timed out) disconnects everything; kind 0 (the dialog closed) clears connectDialog and brings back
 * the ads label; kind 1 (the dialog is shown) hides that label, as onResume does while the dialog is
 * ready.
 */
public final class ConnectionTypeDialogJob implements Function0<Unit> {
    public final ConnectionTypeActivity activity;
    public final int kind;

    public ConnectionTypeDialogJob(ConnectionTypeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        ConnectionTypeActivity activity = this.activity;
        switch (this.kind) {
            case 8:
                activity.handleConnection();
                break;
            case 9:
                activity.disconnectAll();
                break;
            case 0:
                activity.connectDialog = null;
                // Purchased users never see the label, as in onResume.
                ((ActivityConnectionTypeBinding) activity.getBinding()).txtActionAds.setVisibility(PurchaseManager.isPurchased() ? 8 : 0);
                break;
            default:
                ((ActivityConnectionTypeBinding) activity.getBinding()).txtActionAds.setVisibility(8);
                break;
        }
        return Unit.INSTANCE;
    }
}
