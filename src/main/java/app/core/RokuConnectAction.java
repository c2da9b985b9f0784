package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Answer of the Roku channel check (CastUiHelper.startMirrorCoroutine) a library screen runs
 * before it casts to a Roku: on the UI thread the loading dialog closes and the picked item goes
 * on to the ad step and the cast screen, with the answer (whether the app's channel is open on
 * the TV) as its open-channel flag. Kind 1 is the video/photo library (LibraryMediaActivity), kind
 * 2 the music library (LibraryMusicActivity).
 */
public final class RokuConnectAction implements Applier {
    public final BaseCastActivity activity;
    public final int index;
    public final ArrayList list;
    public final int kind;

    public RokuConnectAction(LibraryMediaActivity activity, int index, ArrayList list, int kind) {
        this.activity = activity;
        this.index = index;
        this.list = list;
        this.kind = kind;
    }

    public RokuConnectAction(LibraryMusicActivity activity, int index, ArrayList list, int kind) {
        this.activity = activity;
        this.index = index;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // Unboxing throws if the answer is null or not a Boolean.
        boolean channelOpen = (Boolean) obj;
        BaseCastActivity activity = this.activity;
        activity.runOnUiThread(() -> {
            activity.getDialogHelper().showLoadingDialog(activity, false);
            if (!activity.isActivityAlive()) {
                return;
            }
            if (this.kind == 2) {
                ((LibraryMusicActivity) activity).playWithOptionalAd(this.index, this.list, channelOpen);
            } else {
                ((LibraryMediaActivity) activity).showAdThenCast(this.index, this.list, channelOpen);
            }
        });
        return Unit.INSTANCE;
    }
}
