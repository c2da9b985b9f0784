package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers handed to LazyValue2; kind selects what is created on first access.
 * Kind 4 does nothing (a no-op onFinished), kinds 5 to 7 create empty lists, kind 8 a
 * MutableLiveData, kind 23 the NetworkChecker (PaywallSaleDialog), kinds 10, 24, 25 and 26 the
 * main-thread Handler of MediaCastActivity, PreviewActivity, PreviewActivityLandscape and
 * PreviewMusicActivity.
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
