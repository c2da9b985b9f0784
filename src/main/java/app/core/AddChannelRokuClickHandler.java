/*
 * Serves several actions of AddChannelRokuActivity from one Function0 class, choosing the behavior
 * by caseId on each invoke. Most branches first log a named event through the Analytics singleton,
 * which is created on first use. They then close the activity with a result code, start mirroring,
 * open the Roku channel store, re-enable a button, or set up the connect SDK. Every branch returns
 * Unit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel.AddChannelRokuActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AddChannelRokuClickHandler implements Function0 {
    /**
     * Cases 0 to 3 have dedicated branches; any other value runs the default branch.
     */
    public final int caseId;
    public final AddChannelRokuActivity activity;

    public AddChannelRokuClickHandler(AddChannelRokuActivity addChannelRokuActivity, int caseId) {
        this.caseId = caseId;
        this.activity = addChannelRokuActivity;
    }

    @Override
    public final Object invoke() {
        int id = this.caseId;
        Unit unit = Unit.INSTANCE;
        AddChannelRokuActivity addChannelRokuActivity = this.activity;
        switch (id) {
            case 0: {
                int initialState = AddChannelRokuActivity.INITIAL_STATE;
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics = Analytics.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("Add_Channel_Close_Click");
                // Closing uses result code 342, the same code as the add-later path in case 2.
                addChannelRokuActivity.setResult(342);
                addChannelRokuActivity.finish();
                return unit;
            }
            case 1:
                // With an active session, the activity finishes with result 8998. Otherwise
                // mirroring starts with a callback of case 1, and the activity stays open.
                if (addChannelRokuActivity.isSessionActive) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics analytics = Analytics.instance;
                    Intrinsics.checkNotNull(analytics);
                    analytics.logEvent("Add_Channel_Start_Now_Click");
                    addChannelRokuActivity.setResult(8998);
                    addChannelRokuActivity.finish();
                } else {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics analytics = Analytics.instance;
                    Intrinsics.checkNotNull(analytics);
                    analytics.logEvent("Add_Channel_Added_CastDuo_Click");
                    ActivityHelper activityHelper = addChannelRokuActivity.getPlaybackHelper();
                    AddChannelRokuCallback callback = new AddChannelRokuCallback(addChannelRokuActivity, 1);
                    activityHelper.getClass();
                    ActivityHelper.startMirrorCoroutine(addChannelRokuActivity, callback);
                }
                return unit;
            case 2:
                // autoStart decides between opening the Roku channel store and closing with result
                // 342.
                if (addChannelRokuActivity.autoStart) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics analytics = Analytics.instance;
                    Intrinsics.checkNotNull(analytics);
                    analytics.logEvent("Add_Channel_Add_via_Roku_Acc_Click");
                    addChannelRokuActivity.openRokuChannelStore();
                } else {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics analytics = Analytics.instance;
                    Intrinsics.checkNotNull(analytics);
                    analytics.logEvent("Add_Channel_Add_Later_Click");
                    addChannelRokuActivity.setResult(342);
                    addChannelRokuActivity.finish();
                }
                return unit;
            case 3: {
                int initialState = AddChannelRokuActivity.INITIAL_STATE;
                // Views are changed only while the activity is alive. The tint is cleared, the
                // text is made white, and the button is made clickable and enabled again.
                if (addChannelRokuActivity.isActivityAlive()) {
                    ((ActivityLayoutBinding) addChannelRokuActivity.getBinding()).button.setBackgroundTintList(null);
                    ((ActivityLayoutBinding) addChannelRokuActivity.getBinding()).button.setTextColor(addChannelRokuActivity.getColor(R.color.white));
                    ((ActivityLayoutBinding) addChannelRokuActivity.getBinding()).button.setClickable(true);
                    ((ActivityLayoutBinding) addChannelRokuActivity.getBinding()).button.setEnabled(true);
                }
                return unit;
            }
            default: {
                int initialState = AddChannelRokuActivity.INITIAL_STATE;
                // Any caseId other than 0 to 3 lands here and calls initConnectSdk with false.
                addChannelRokuActivity.initConnectSdk(false);
                return unit;
            }
        }
    }
}
