package app.core;

import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel.AddChannelRokuActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final boolean flag;

    public ActionRunnable(Object owner, boolean isScoped, int id) {
        this.kind = id;
        this.target = owner;
        this.flag = isScoped;
    }

    public ActionRunnable(boolean f, WebsiteActivity host) {
        this.kind = 3;
        this.flag = f;
        this.target = host;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Role kind 0 moved to held/copies/app/core/ActionRunnable.roles.java: copies of media3 internals nothing live uses.
            case 1: {
                DeviceScanFragment fragment = (DeviceScanFragment) target;
                if (fragment.isReady()) {
                    fragment.refreshDevices(flag, true);
                }
                break;
            }
            // Role kind 2 moved to held/copies/app/core/ActionRunnable.roles.java: nothing constructs them.
            default: {
                WebsiteActivity activity = (WebsiteActivity) target;
                if (flag) {
                    AppUiHelper.dismissProgress(activity);
                } else {
                    activity.prepareAddChannel();
                    AppUiHelper.showProgress(activity);
                    Analytics helper = Analytics.secondaryInstance;
                    if (helper == null) {
                        helper = new Analytics(2);
                        Analytics.secondaryInstance = helper;
                    }
                    Intrinsics.checkNotNull(helper);
                    helper.logEvent("Handle_Add_Channel");
                    if (PrefsStore.getBoolean("COUNTRY_OPEN_STORE_CHANNEL", false)) {
                        Analytics openHelper = Analytics.secondaryInstance;
                        if (openHelper == null) {
                            openHelper = new Analytics(2);
                            Analytics.secondaryInstance = openHelper;
                        }
                        Intrinsics.checkNotNull(openHelper);
                        openHelper.logEvent("Add_Channel_Open_Store");
                        DialogHelper dialogHelper = activity.getDialogHelper();
                        ActionLambda noticeAction = new ActionLambda(6);
                        dialogHelper.getClass();
                        DialogHelper.showNotice(activity, noticeAction);
                        DialogHelper confirmHelper = activity.getDialogHelper();
                        ActivityLambda confirmAction = new ActivityLambda(activity, 18);
                        ActivityLambda cancelAction = new ActivityLambda(activity, 19);
                        confirmHelper.getClass();
                        DialogHelper.showConfirm(activity, confirmAction, cancelAction);
                    } else {
                        Analytics openHelper = Analytics.secondaryInstance;
                        if (openHelper == null) {
                            openHelper = new Analytics(2);
                            Analytics.secondaryInstance = openHelper;
                        }
                        Intrinsics.checkNotNull(openHelper);
                        openHelper.logEvent("Add_Channel_Open_Link_DeepLink");
                        activity.startActivityForResult(new Intent(activity, AddChannelRokuActivity.class),
                                1143342234, null);
                    }
                }
                break;
            }
        }
    }
}
