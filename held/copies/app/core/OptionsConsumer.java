/*
 * Consumes a value in one of two ways chosen by kind. Kind 0 takes client options and builds a
 * RequestDispatcher with any connection limits the options carry. It stores the dispatcher in the
 * ValueHolder, then hands any proxy options to ProxyOptionsConsumer with the config and holder.
 * Any other kind takes an integer trigger and wraps it in ProfilingTrigger and
 * ProfilingManagerInfo. It then writes that as JSON text to the session's "profiling-manager-info"
 * file.
 */
package app.core;

import android.util.Log;

import com.google.genai.types.ClientOptions;

import java.io.IOException;
import java.util.function.Consumer;

public final class OptionsConsumer implements Consumer {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public OptionsConsumer(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                final HttpClientConfig config = (HttpClientConfig) this.owner;
                final ValueHolder holder = (ValueHolder) this.payload;
                final ClientOptions options = (ClientOptions) obj;
                final RequestDispatcher dispatcher = new RequestDispatcher();
                // DispatcherLimitSetter mode 0 gets the overall connection limit and mode 1 the
                // per-host limit. An absent option calls neither.
                options.maxConnections().ifPresent(new DispatcherLimitSetter(dispatcher, 0));
                options.maxConnectionsPerHost().ifPresent(new DispatcherLimitSetter(dispatcher, 1));
                // The dispatcher is stored before proxy options are handled, so the holder already
                // contains it when ProxyOptionsConsumer receives it.
                holder.value = dispatcher;
                options.proxyOptions().ifPresent(new ProxyOptionsConsumer(config, holder));
                return;
            default:
                final ProfilingInfoRecorder recorder = (ProfilingInfoRecorder) this.owner;
                String sessionId = (String) this.payload;
                Integer num = (Integer) obj;
                CrashMetadataStore store = recorder.metadataStore;
                int intValue = num.intValue();
                if ((byte) 1 != 1) {
                    throw new IllegalStateException("Missing required properties: trigger");
                }
                ProfilingTrigger trigger = new ProfilingTrigger(intValue);
                ProfilingManagerInfo info = new ProfilingManagerInfo(trigger);
                try {
                    CrashMetadataStore.companion.getClass();
                    // An IOException from encoding or writing is logged as a warning with the
                    // session id and not rethrown, so accept still returns normally.
                    String json = ProfilingInfoEncoders.ENCODER.encode(info);
                    CrashMetadataStore.writeTextFile(store.fileStore.getSessionFile(sessionId, "profiling-manager-info"), json);
                } catch (IOException e) {
                    Log.w("FirebaseCrashlytics", "Could not persist Profiling Manager info " + sessionId, e);
                }
                return;
        }
    }
}
