package app.core;

import com.connectsdk.core.MediaInfo;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import kotlin.Unit;

/**
 * Answer of the Roku channel check (CastUiHelper.startMirrorCoroutine) for a local file the
 * media-cast screen casts (CastUtilsKt.castMediaInfo): the Boolean answer and the stored url, name,
 * MIME type and MediaInfo go to DeferredCastTask kind 0 on the UI thread (the twin of CastUiAction
 * mode 0 on the video-cast screen).
 */
public final class PlaybackReadyCallback implements Applier {
    public final MediaCastActivity activity;
    public final String urlLocal;
    public final String name;
    public final String mineType;
    public final MediaInfo mediaInfo;

    public PlaybackReadyCallback(MediaCastActivity activity, String urlLocal, String name, String mineType, MediaInfo mediaInfo) {
        this.activity = activity;
        this.urlLocal = urlLocal;
        this.name = name;
        this.mineType = mineType;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public final Object apply(Object obj) {
        // Unboxing throws if the answer is null or not a Boolean.
        boolean channelOpen = (Boolean) obj;
        this.activity.runOnUiThread(new DeferredCastTask(channelOpen, this.activity, this.urlLocal, this.name, this.mineType, this.mediaInfo));
        return Unit.INSTANCE;
    }
}
