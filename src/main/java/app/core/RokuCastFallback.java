package app.core;

import com.connectsdk.core.MediaInfo;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Failure fallback of a cast through the app's Roku channel (the first channel attempt, the
 * 3500 ms retry, and AirPlayConnectTask states 4 and 6): when the channel cannot show the file, it
 * goes to the TV's media player the way casts to other devices do (CastUtilsKt.castWithDelay on the
 * media-cast screen, CastHelper.castMediaInfo on the video-cast screen, repeating only for
 * "REPEAT_ONE"). The kind (0, 1 or 2, by caller) does not change what it does.
 */
public final class RokuCastFallback implements Function0 {
    public final Object activity;
    public final MediaInfo mediaInfo;
    public final int kind;

    public RokuCastFallback(Object activity, MediaInfo mediaInfo, int kind) {
        this.activity = activity;
        this.mediaInfo = mediaInfo;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.activity instanceof MediaCastActivity) {
            CastUtilsKt.castWithDelay((MediaCastActivity) this.activity, this.mediaInfo);
        } else {
            VideoCastActivity video = (VideoCastActivity) this.activity;
            CastHelper.castMediaInfo(video, Intrinsics.areEqual(video.repeatMode, "REPEAT_ONE"), this.mediaInfo);
        }
        return Unit.INSTANCE;
    }
}
