/*
 * Runnable that carries one of two actions for the connection-type screen, chosen by mode, with
 * enabled picking the branch inside each. Mode 0 either starts direct audio or, when not enabled,
 * logs analytics, hides the loading layout and opens either the store flow or a new activity,
 * depending on a saved preference. Any other mode either schedules a delayed action or shows a
 * message.
 */
package app.core;

import common.ActivityConnectionTypeBinding;
import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel.AddChannelRokuActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;

public final class AddChannelRunnable implements Runnable {
    public final int mode;
    public final boolean enabled;
    public final ConnectionTypeActivity activity;

    public AddChannelRunnable(boolean enabled, ConnectionTypeActivity connectionTypeActivity, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.activity = connectionTypeActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ConnectionTypeActivity connectionTypeActivity = this.activity;
        boolean enabled = this.enabled;
        switch (i) {
            case 0:
                if (enabled) {
                    // When enabled, sets a connection delay of 800 before starting direct audio
                    // with false.
                    connectionTypeActivity.connectionDelay = 800;
                    connectionTypeActivity.startDirectAudio(false);
                    return;
                }
                int defaultMode = ConnectionTypeActivity.DEFAULT_MODE;
                // The shared Analytics is created here if it is null, and the same check repeats
                // before each later log call.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics = Analytics.secondaryInstance;
                ValueChecks.checkNotNull(analytics);
                analytics.logEvent("Handle_Add_Channel");
                ((ActivityConnectionTypeBinding) connectionTypeActivity.getBinding()).loadingAdsLayout.setVisibility(8);
                connectionTypeActivity.refreshConnectionState();
                connectionTypeActivity.updateButtons();
                // COUNTRY_OPEN_STORE_CHANNEL reads as false when absent, which sends control to
                // the deep-link activity path below.
                if (PrefsStore.getBoolean("COUNTRY_OPEN_STORE_CHANNEL", false)) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics2 = Analytics.secondaryInstance;
                    ValueChecks.checkNotNull(analytics2);
                    analytics2.logEvent("Add_Channel_Open_Store");
                    CastUiHelper h02 = connectionTypeActivity.getCastUiHelper();
                    UiCallback uiCallback = new UiCallback(17);
                    // getClass() on the helper throws a NullPointerException if it is null, even
                    // though the following call is static.
                    h02.getClass();
                    CastUiHelper.attachCallback(connectionTypeActivity, uiCallback);
                    CastUiHelper h03 = connectionTypeActivity.getCastUiHelper();
                    ConnectionTypeAction connectionTypeAction = new ConnectionTypeAction(connectionTypeActivity, 24);
                    ConnectionTypeAction connectionTypeAction2 = new ConnectionTypeAction(connectionTypeActivity, 25);
                    h03.getClass();
                    CastUiHelper.showWithActions(connectionTypeActivity, connectionTypeAction, connectionTypeAction2);
                    // Returning here means the deep-link branch below runs only when the
                    // preference is false.
                    return;
                }
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics3 = Analytics.secondaryInstance;
                ValueChecks.checkNotNull(analytics3);
                analytics3.logEvent("Add_Channel_Open_Link_DeepLink");
                // Started for a result, so the outcome comes back to the activity's result
                // handling tagged with 1143342234.
                connectionTypeActivity.startActivityForResult(new Intent(connectionTypeActivity, AddChannelRokuActivity.class), 1143342234, null);
                return;
            default:
                int defaultMode2 = ConnectionTypeActivity.DEFAULT_MODE;
                if (enabled) {
                    // Runs action 26 after a 2000 ms delay when enabled; otherwise shows the
                    // add-channel string as a message.
                    connectionTypeActivity.runDelayed(2000L, new ConnectionTypeAction(connectionTypeActivity, 26));
                    return;
                } else {
                    connectionTypeActivity.showMessage(connectionTypeActivity.getString(R.string.add_channel_to_use_this_feature));
                    return;
                }
        }
    }
}
