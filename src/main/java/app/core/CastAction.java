/*
 * A deferred cast action that a caller later runs as a Function0. The shared fields hold different
 * types per mode. target is the streamer or activity, and first, second and third hold the
 * service, player and launch listener for mode 0 or three strings otherwise. invoke casts them
 * back by mode, so objects that do not match the mode throw ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaPlayer;
import com.obrinex.screenmirroring.casttotv.miracast.direct.DirectStreamer;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * A deferred cast step chosen by mode. Mode 0 starts playback through a direct streamer, mode 1
 * shows the media-cast file through the Roku channel (CastUtilsKt.displayOnRoku), and any other
 * mode shows the video-cast file through it (CastHelper.playOnRoku). Every mode returns the unit
 * value.
 */
public final class CastAction implements Function0 {
    public final int mode;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final MediaInfo mediaInfo;

    /**
     * Used for the Roku channel modes. The three strings are passed to the channel call in this order.
     */
    public CastAction(BaseCastActivity activity, String first, String second, String third, MediaInfo info, int mode) {
        this.mode = mode;
        this.target = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.mediaInfo = info;
    }

    /**
     * Always sets mode 0; the launch listener is stored in third.
     */
    public CastAction(DirectStreamer streamer, CastWebService service, MediaPlayer player, MediaInfo info,
            MediaPlayer.LaunchListener listener) {
        this.mode = 0;
        this.target = streamer;
        this.first = service;
        this.second = player;
        this.mediaInfo = info;
        this.third = listener;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MediaInfo info = this.mediaInfo;
        switch (this.mode) {
            case 0: {
                DirectStreamer streamer = (DirectStreamer) this.target;
                CastWebService service = (CastWebService) this.first;
                MediaPlayer player = (MediaPlayer) this.second;
                MediaPlayer.LaunchListener listener = (MediaPlayer.LaunchListener) this.third;
                // A null streamer does nothing and still returns the unit value.
                if (streamer != null) {
                    // Only start playback if this streamer is still the service's active one.
                    if (service.getDirectCallback() == streamer) {
                        // Playback runs as a coroutine in the service's lifecycle scope with the
                        // default start. PlayMediaBlock receives the player, media info and launch
                        // listener.
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(service);
                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayMediaBlock(player, info, listener, null));
                    }
                } else {
                    CastWebService.Companion companion = CastWebService.Companion;
                }
                return unit;
            }
            case 1: {
                MediaCastActivity activity = (MediaCastActivity) this.target;
                // Both string modes pass a fallback built from the activity and media info with
                // flag 0.
                CastUtilsKt.displayOnRoku(activity, (String) this.first, (String) this.second, (String) this.third,
                        new RokuCastFallback(activity, info, 0));
                return unit;
            }
            default: {
                VideoCastActivity activity = (VideoCastActivity) this.target;
                CastHelper.playOnRoku(activity, (String) this.first, (String) this.second, (String) this.third,
                        new RokuCastFallback(activity, info, 0));
                return unit;
            }
        }
    }
}
