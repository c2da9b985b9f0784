package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Buttons of the video cast screen's mirror guide dialogs (VideoCastCallbacks cases 7 and 9; the
 * video twin of MediaCastActionHandler 27/29 and the media screen's settings action), chosen by
 * kind: 0, 3 and 5 go on with screen mirroring (without sound when the audio permission was
 * refused), 4 opens the network settings, 6 asks for the audio permission again.
 */
public final class VideoCastDialogAction implements Function0 {
    public final VideoCastActivity activity;
    public final int kind;

    public VideoCastDialogAction(VideoCastActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 4:
                NetworkChecker.openSettings(this.activity);
                break;
            case 6:
                CastHelper.requestAudioPermission(this.activity);
                break;
            default:
                CastHelper.startScreenMirror(this.activity);
                break;
        }
        return Unit.INSTANCE;
    }
}
