package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.EcoObfs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers handed to LazyValue2; kind selects what is created on first access.
 * Kind 4 does nothing (a no-op onFinished), kinds 5 to 7 create empty lists, kind 8 a
 * MutableLiveData, kind 23 the NetworkChecker (PaywallSaleDialog), kinds 10, 24, 25 and 26 the
 * main-thread Handler of MediaCastActivity, PreviewActivity, PreviewActivityLandscape and
 * PreviewMusicActivity. Kind 11 is MediaCastActivity's purchased flag (read once, like
 * MusicCastActivity's); kinds 15, 17 and 18 are DirectStreamer's EcoObfs, its shared 7-byte ADTS
 * header and the H.264 Annex B start code written before each NAL unit.
 */
public final class HolderFactory implements Function0 {
    public final int kind;

    public HolderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 4:
                return Unit.INSTANCE;
            case 5:
            case 6:
            case 7:
                return new ArrayList<>();
            case 8:
                return new MutableLiveData<>();
            case 11:
                return Boolean.valueOf(BaseCastActivity.isPurchased());
            case 15:
                return new EcoObfs();
            case 16:
                return new EncodeProfileProvider();
            case 17:
                return new byte[7];
            case 18:
                return new byte[]{0, 0, 0, 1};
            case 23:
                return NetworkChecker.INSTANCE;
            case 10:
            case 24:
            case 25:
            case 26:
                return new Handler(Looper.getMainLooper());
            default:
                throw new IllegalStateException("HolderFactory kind " + this.kind);
        }
    }
}
