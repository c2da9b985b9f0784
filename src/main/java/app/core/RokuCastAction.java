package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The two Roku steps of CastHelper.startCast for a web video, chosen by kind. Kind 2 (built with
 * path, title, mime) runs 3500 ms later while the Roku app is still launching and shows the video
 * through the channel then. Kind 0 (built with path, mime, title) is the channel's failure
 * fallback: the video goes to the TV's media player the way other web videos do
 * (CastHelper.castMediaInfo).
 */
public final class RokuCastAction implements Function0 {
    public final VideoCastActivity activity;
    public final String path;
    public final String first;
    public final String second;
    public final int kind;

    public RokuCastAction(VideoCastActivity activity, String path, String first, String second, int kind) {
        this.activity = activity;
        this.path = path;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 2) {
            String title = this.first;
            String mime = this.second;
            CastHelper.playOnRoku(this.activity, this.path, title, mime, new RokuCastAction(this.activity, this.path, mime, title, 0));
        } else {
            String mime = this.first;
            String title = this.second;
            CastHelper.castMediaInfo(this.activity, true, NetworkHelper.buildMediaInfo(this.path, mime, title));
        }
        return Unit.INSTANCE;
    }
}
