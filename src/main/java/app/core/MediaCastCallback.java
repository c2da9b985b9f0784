package app.core;

import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

import kotlin.Unit;

/**
 * Answer of the Roku channel check (CastUiHelper.startMirrorCoroutine) for a video the media cast
 * screen mirrors because the TV can't play it as it is (UiActionHandler 22; the media twin of
 * VideoCastCallbacks 8 / VideoCastUiAction 1), kind 8: on the UI thread, true (the app's channel
 * is open) goes on to the audio permission, which starts mirroring; false shows the channel
 * warning, whose tap starts the add-channel flow.
 */
public final class MediaCastCallback implements Applier {
    public final MediaCastActivity activity;
    public final int kind;

    public MediaCastCallback(MediaCastActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // Unboxing throws if the answer is null or not a Boolean.
        boolean channelOpen = (Boolean) obj;
        MediaCastActivity activity = this.activity;
        activity.runOnUiThread(() -> {
            if (!activity.isActivityAlive()) {
                return;
            }
            if (channelOpen) {
                CastUtilsKt.requestRecordAudioPermission(activity);
            } else {
                ((MediaCastBinding) activity.getBinding()).layoutWarningRokuChannel.setVisibility(View.VISIBLE);
            }
        });
        return Unit.INSTANCE;
    }
}
