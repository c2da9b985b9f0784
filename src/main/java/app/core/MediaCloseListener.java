package app.core;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

/**
 * Answer to closing the previous media before the media-cast screen loads its next item
 * (MediaCastUtils.handleMediaData): the item is loaded as soon as the close is answered, whether it
 * succeeded or failed (the twin of CloseMediaLambda on the cast service). kind is the only value
 * the caller passes (1).
 */
public final class MediaCloseListener implements ResponseListener<Object> {
    public final MediaCastActivity activity;
    public final MediaItem2 item;
    public final int kind;

    public MediaCloseListener(MediaCastActivity activity, MediaItem2 item, int kind) {
        this.activity = activity;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object object) {
        MediaCastUtils.scheduleLoad(this.activity, this.item, 0);
    }

    @Override
    public final void onError(ServiceCommandError error) {
        MediaCastUtils.scheduleLoad(this.activity, this.item, 0);
    }
}
