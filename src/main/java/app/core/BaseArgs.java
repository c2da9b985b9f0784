package app.core;

import android.media.MediaCodecList;
import android.os.HandlerThread;
import android.util.Pair;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Argument-free factories and actions, picked by id: 6 the web service's Roku channel helper, 8 the
 * web service's string helper, 12 the promoted-app helper, 13 the direct stream's stop guard
 * (DirectBaseMirroring.startGuard), 14 the list of the device's codecs, 15 the
 * video sizes a direct stream falls back to (largest first), 16 the worker thread of the direct
 * mirror (started by its user), 17 the action run when the device scan dialog shows (nothing to
 * do on the direct stream screen).
 */
public final class BaseArgs implements Function0<Object> {
    public final int id;

    public BaseArgs(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        switch (this.id) {
            case 6:
                return new CastUiHelper();
            case 8:
                return new com.obrinex.screenmirroring.casttotv.miracast.direct.utils.EcoObfs();
            case 12:
                return new app.ActionViewUtils();
            case 13:
                return new AtomicBoolean();
            case 14:
                return new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            case 15:
                return Arrays.asList(
                        new Pair<>(1920, 1080),
                        new Pair<>(1600, 900),
                        new Pair<>(1280, 720),
                        new Pair<>(960, 540),
                        new Pair<>(854, 480),
                        new Pair<>(640, 360));
            case 16:
                return new HandlerThread("ScreenCastApplication", -1);
            default:
                return Unit.INSTANCE;
        }
    }
}
