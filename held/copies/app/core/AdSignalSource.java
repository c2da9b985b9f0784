/*
 * Builds an AdIdSignal in one of two ways, picked by the kind fixed at construction. Kind 0 gets a
 * Throwable from a failed lookup and falls back to the device's Settings.Secure "android_id"
 * string. Every other kind gets an AdIdInfo and may attach a paid-id value that PaidIdClient
 * fetches. Flags in ConfigHolder2's flag store decide whether that fetch runs and how long it may
 * take.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.io.IOException;
import java.util.Objects;

public final class AdSignalSource implements Transform {
    public final int kind;
    public final AdIdSignalProvider source;

    public AdSignalSource(AdIdSignalProvider provider, int kind) {
        this.kind = kind;
        this.source = provider;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                AdIdSignalProvider provider = this.source;
                Throwable error = (Throwable) input;
                DeviceUtils deviceUtils = AdClientRegistry.instance.deviceUtils;
                ContentResolver contentResolver = provider.context.getContentResolver();
                // A null ContentResolver gives a null id instead of an exception, and the result
                // still carries no ad info and SignalValue(2).
                String str = contentResolver == null ? null : Settings.Secure.getString(contentResolver, "android_id");
                return new AdIdSignal(null, str, new SignalValue(2));
            default:
                AdIdSignalProvider signalProvider = this.source;
                AdIdInfo adIdInfo = (AdIdInfo) input;
                // SignalValue(2) is the default, kept when the gating flag is false and restored
                // after a caught failure.
                SignalValue signal = new SignalValue(2);
                // useAlternateFlag decides which of the two flags gates the fetch; only the flag
                // it picks is read.
                if (!signalProvider.useAlternateFlag ? ((Boolean) ConfigHolder2.instance.flagStore.get(AdFlags.adIdSignalEnabled)).booleanValue() : ((Boolean) ConfigHolder2.instance.flagStore.get(AdFlags.adIdSignalEnabledAlt)).booleanValue()) {
                    try {
                        Context context = signalProvider.context;
                        PaidIdClient client = PaidIdClients.getClient(context);
                        // A null AdIdInfo or a null id throws NullPointerException, which the
                        // catch below (IOException and IllegalArgumentException only) does not
                        // cover, so it leaves apply.
                        Objects.requireNonNull(adIdInfo);
                        String adId = adIdInfo.getId();
                        Objects.requireNonNull(adId);
                        String packageName = context.getPackageName();
                        long timeout = ((Long) ConfigHolder2.instance.flagStore.get(AdFlags.adIdTimeout)).longValue();
                        boolean extendedMode = signalProvider.extendedMode;
                        // fetches are serialized across all clients
                        synchronized (PaidIdClients.class) {
                            signal = client.fetch(adId, packageName, timeout, extendedMode);
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        // The failure is reported under a fixed label, then the signal is reset so
                        // the caller still gets a usable AdIdSignal.
                        AdRuntime.instance.errorReporter.report("AdIdInfoSignalSource.getPaidV1", e);
                        signal = new SignalValue(2);
                    }
                }
                return new AdIdSignal(adIdInfo, (String) null, signal);
        }
    }
}
