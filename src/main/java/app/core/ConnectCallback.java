package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvChannelActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The connect sheet's pending-connect job of IptvChannelActivity (kind 1): run when a device row
 * is tapped, it records whether the selected channel is to play once the device reports connected
 * (showConnectedState reads waitingForAd).
 */
public final class ConnectCallback implements Function0 {
    public final IptvChannelActivity activity;
    public final boolean shouldPlay;
    public final int kind;

    public ConnectCallback(IptvChannelActivity activity, boolean shouldPlay, int kind) {
        this.activity = activity;
        this.shouldPlay = shouldPlay;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.activity.waitingForAd = this.shouldPlay;
        return Unit.INSTANCE;
    }
}
