package app.core;


import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;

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
                if (fragment.isAlive()) {
                    fragment.refreshDevices(flag, true);
                }
                break;
            }
            // Role kind 2 moved to held/copies/app/core/ActionRunnable.roles.java: nothing constructs them.
            // Role kind 3 (the web screen's Roku add-channel step) moved to held/copies/app/core/ActionRunnable.roles.java: nothing constructs them (only WebsiteEventHandler's default role, which nothing constructs; DialogHelper, ActionLambda, ActivityLambda exist nowhere).
        }
    }
}
