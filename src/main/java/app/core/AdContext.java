package app.core;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers that need a context, by kind: 0, 1 and 11 the mirror guide dialogs' bindings
 * (capture not allowed, microphone not allowed, no network), 2 the AI chat feedback dialog's, 8 the
 * browser's stop-casting prompt's, 3 the mirroring preview renderer, 4 a Wi-Fi lock
 * that keeps the radio at full performance while an AirPlay session streams (not reference
 * counted, so releasing it when it was never taken is harmless).
 */
public final class AdContext implements Function0<Object> {
    public final Context context;
    public final int kind;

    public AdContext(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return GuideBindingA.inflate(LayoutInflater.from(context));
            case 1:
                return GuideBindingB.inflate(LayoutInflater.from(context));
            case 2:
                return ActionDialogBinding.inflate(LayoutInflater.from(context));
            case 8:
                return ChooserBinding.inflate(LayoutInflater.from(context));
            case 11:
                return GuideBindingC.inflate(LayoutInflater.from(context));
            case 3:
                return new PreviewRenderer(context);
            case 4: {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiManager.WifiLock lock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "GardaRio");
                lock.setReferenceCounted(false);
                return lock;
            }
            default:
                throw new IllegalArgumentException("AdContext kind " + kind);
        }
    }
}
