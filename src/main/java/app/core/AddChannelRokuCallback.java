package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel.AddChannelRokuActivity;

import kotlin.Unit;

/**
 * Answer of the Roku channel check (CastUiHelper/ActivityHelper.startMirrorCoroutine: is the app's
 * channel in front on the connected Roku) for AddChannelRokuActivity. Kind 0 is the check made on
 * every resume, kind 1 the one made after the "added" button. A true answer marks the session
 * active (so the main button then finishes with 8998, start now) and switches the screen to its
 * ready-to-stream step on the main thread; a false answer leaves the screen as it is.
 */
public final class AddChannelRokuCallback implements Applier {
    public final AddChannelRokuActivity activity;
    public final int kind;

    public AddChannelRokuCallback(AddChannelRokuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        AddChannelRokuActivity activity = this.activity;
        if (Boolean.TRUE.equals(obj)) {
            activity.runOnUiThread(() -> {
                activity.isSessionActive = true;
                activity.showReadyToStream();
            });
        }
        return Unit.INSTANCE;
    }
}
