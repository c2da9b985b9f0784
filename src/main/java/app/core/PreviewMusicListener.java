package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewMusicActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions of PreviewMusicActivity. Kind 0 creates the receiver that closes the screen when
 * casting stops, kind 1 closes the screen, kind 2 reapplies the fullscreen flags while the screen
 * is alive.
 */
public final class PreviewMusicListener implements Function0 {
    public final PreviewMusicActivity activity;
    public final int kind;

    public PreviewMusicListener(PreviewMusicActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        PreviewMusicActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                return new AppBroadcastReceiver(8, activity);
            case 1:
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
