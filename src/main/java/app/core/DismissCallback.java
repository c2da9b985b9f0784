package app.core;

import android.os.Handler;
import android.os.Looper;

import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.EcoObfs;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Target-less actions and lazy factories chosen by kind: 0 is the settings screen's connect-dialog
 * job (nothing to do there), 4 builds TsStreamServer's EcoObfs, 5 the main-thread Handler of
 * VideoCastActivity and 6 its empty device list.
 */
public final class DismissCallback implements Function0 {
    public final int kind;

    public DismissCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 4:
                return new EcoObfs();
            case 5:
                return new Handler(Looper.getMainLooper());
            case 6:
                return new ArrayList();
            default:
                return Unit.INSTANCE;
        }
    }
}
