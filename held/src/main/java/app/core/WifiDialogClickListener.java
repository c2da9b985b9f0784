package app.core;

import kotlin.Unit;

public final class WifiDialogClickListener implements Applier {
    public final int index;
    public final CastDialog owner;

    public WifiDialogClickListener(CastDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object view) {
        switch(index) {
            case 0:
                AnimatedView activity = (AnimatedView)owner.activity;
                if(app.core.AppHelper.secondaryInstance == null) {
                    app.core.AppHelper.secondaryInstance = new AppHelper(2);
                }

                app.core.AppHelper appHelper = app.core.AppHelper.secondaryInstance;
                appHelper.logEvent("NoWifiDlg_Connect_Clicked");
                activity.getRateHelper();
                ConnectHelper.connect(activity);
                break;
            default:
                owner.dismiss();
        }

        return Unit.INSTANCE;
    }
}
