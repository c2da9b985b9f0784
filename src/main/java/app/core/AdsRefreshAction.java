package app.core;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers handed to LazyValue2; kind selects what is created on first access.
 * Kinds 22, 25, 28 and 29 create empty lists (IptvActivity's playlists, IptvChannelActivity's
 * channels, LibraryMediaActivity's media and folder lists); kind 27 does nothing (a no-op
 * onFinished); kind 2 a one-int texture id holder, kinds 3 and 4 4x4 matrices (GlFrameRenderer);
 * kind 5 RokuChannelDialog's CastUiHelper; kind 6 FragmentedMp4Writer's clock, read on every call
 * (monotonic microseconds, the unit of its 300000 audio wait).
 */
public final class AdsRefreshAction implements Function0 {
    public final int kind;

    public AdsRefreshAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                return new int[1];
            case 3:
            case 4:
                return new float[16];
            case 5:
                return new CastUiHelper();
            case 6:
                return Long.valueOf(System.nanoTime() / 1000L);
            case 22:
            case 25:
            case 28:
            case 29:
                return new ArrayList<>();
            case 27:
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("AdsRefreshAction kind " + this.kind);
        }
    }
}
