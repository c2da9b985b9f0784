package app;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

/**
 * Held by ScreenCastApplication as activityCallbacks. The application is given at construction;
 * nothing else is read from it here.
 */
public final class ActivityListener {
    public final ScreenCastApplication application;

    public ActivityListener(ScreenCastApplication application) {
        this.application = application;
    }
}
