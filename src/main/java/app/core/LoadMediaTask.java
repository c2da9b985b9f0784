package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The delayed step of MediaCastUtils.scheduleLoad: handles the media item again once the wait is
 * over (after the previous media was closed, the close-and-reload branch is not taken twice).
 */
public final class LoadMediaTask implements Function0 {
    public final MediaItem2 mediaItem;
    public final MediaCastActivity activity;

    public LoadMediaTask(MediaItem2 mediaItem, MediaCastActivity activity) {
        this.mediaItem = mediaItem;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MediaCastUtils.handleMediaData(this.mediaItem, this.activity);
        return Unit.INSTANCE;
    }
}
