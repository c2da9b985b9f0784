package app.core;

import com.connectsdk.core.MediaInfo;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

import kotlin.Unit;

/**
 * Answer of the Roku channel check (ActivityHelper.startMirrorCoroutine) for a file the media-cast
 * screen shows when the channel was closed: the Boolean answer and the stored MediaInfo and three
 * strings go to DeferredCastTask kind 1 on the UI thread (the twin of CastUiAction mode 1 on the
 * video-cast screen; PlaybackReadyCallback is the kind 0 one).
 */
public final class MirrorStartTask implements Applier {
    public final MediaCastActivity activity;
    public final MediaInfo mediaInfo;
    public final String first;
    public final String second;
    public final String third;

    public MirrorStartTask(MediaCastActivity activity, MediaInfo mediaInfo, String first, String second, String third) {
        this.activity = activity;
        this.mediaInfo = mediaInfo;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object obj) {
        // Unboxing throws if the answer is null or not a Boolean.
        boolean channelOpen = (Boolean) obj;
        this.activity.runOnUiThread(new DeferredCastTask(channelOpen, this.activity, this.mediaInfo, this.first, this.second, this.third));
        return Unit.INSTANCE;
    }
}
