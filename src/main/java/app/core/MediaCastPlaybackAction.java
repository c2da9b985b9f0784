package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

/**
 * What MediaCastActivity does once the Roku device check (CastUiHelper.startMirrorCoroutine) has
 * answered, as the music screen does for the same buttons. Kind 3 (Stop on a Roku): a false
 * answer drops the media session; the Play key already went out. Kind 7 (Play after the queue
 * item ended on a Roku): the current item starts again on the main thread.
 */
public final class MediaCastPlaybackAction implements Applier {
    public final MediaCastActivity activity;
    public final int kind;

    public MediaCastPlaybackAction(MediaCastActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        MediaCastActivity activity = this.activity;
        switch (this.kind) {
            case 3:
                if (!Boolean.TRUE.equals(obj)) {
                    activity.disconnectMedia();
                }
                break;
            default:
                activity.runOnUiThread(() -> activity.startPlayback((MediaItem2) activity.getQueue().get(activity.currentPosition)));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
