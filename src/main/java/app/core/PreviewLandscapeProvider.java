/*
 * Runs one of three activity actions, chosen by the kind code fixed at construction.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivityLandscape;

import kotlin.Unit;

public final class PreviewLandscapeProvider implements Function0 {
    public final PreviewActivityLandscape activity;
    public final int kind;

    public PreviewLandscapeProvider(PreviewActivityLandscape activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        PreviewActivityLandscape activity = this.activity;
        switch (this.kind) {
            case 0:
                int flags = PreviewActivityLandscape.DEFAULT_FLAGS;
                // Kind 0 returns a new receiver bound to the activity; kind 1 finishes the
                // activity; other kinds reapply fullscreen flags only while the activity is alive,
                // and those last two return Unit.
                return new AppBroadcastReceiver(7, activity);
            case 1:
                int flags1 = PreviewActivityLandscape.DEFAULT_FLAGS;
                activity.finish();
                break;
            default:
                if (activity.isActivityAlive()) {
                    activity.applyFullscreenFlags();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
