/*
 * Handles the two buttons of WifiOffDialog by index. Index 0 logs an analytics event through a
 * lazily created Analytics instance and opens the network settings from the dialog's activity, and
 * any other index dismisses the dialog.
 */
package app.core;

import kotlin.Unit;

public final class WifiDialogClickListener implements Applier {
    public final int index;
    public final WifiOffDialog owner;

    public WifiDialogClickListener(WifiOffDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object view) {
        switch(index) {
            case 0:
                BaseCastActivity activity = (BaseCastActivity)owner.activity;
                // The shared instance is created on the first click and reused afterwards.
                if(app.core.Analytics.secondaryInstance == null) {
                    app.core.Analytics.secondaryInstance = new Analytics(2);
                }

                app.core.Analytics appHelper = app.core.Analytics.secondaryInstance;
                appHelper.logEvent("NoWifiDlg_Connect_Clicked");
                activity.getRateHelper();
                NetworkChecker.openSettings(activity);
                break;
            default:
                owner.dismiss();
        }

        return Unit.INSTANCE;
    }
}
