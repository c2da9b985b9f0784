package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvChannelActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions of IptvChannelActivity. Kind 0 is the connect dialog's retry, 1 its timeout (drops the
 * connection), 2 refreshes the cast icon after a network tick, 8 reopens the connect sheet after a
 * lost connection (the selected channel plays again once connected), 9 closes the screen (back
 * button) and 10 opens the connect sheet (cast button).
 */
public final class ChannelTask implements Function0 {
    public final IptvChannelActivity activity;
    public final int kind;

    public ChannelTask(IptvChannelActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        IptvChannelActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.getThreadHelper().restart();
                break;
            case 1:
                activity.disconnectAll();
                break;
            case 2:
                if (activity.isActivityAlive()) {
                    activity.updateCastIcon();
                }
                break;
            case 8:
                activity.showInfoSheet(true);
                break;
            case 9:
                activity.finish();
                break;
            case 10:
                activity.showInfoSheet(false);
                break;
            default:
                throw new IllegalStateException("No channel task of kind " + this.kind);
        }
        return Unit.INSTANCE;
    }
}
