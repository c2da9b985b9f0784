package app.core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.jvm.functions.Function0;

/**
 * A paywall config source read under one key (PaywallConfigs.loadPaywallConfig): kind 2 the
 * remote config value, kind 3 the last good config stored in PrefsStore. No value reads as the
 * empty string, which the loader skips.
 */
public final class KeyedConfigProducer implements Function0 {
    public final String key;
    public final int kind;

    public KeyedConfigProducer(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2: {
                String value;
                FirebaseRemoteConfig remoteConfig = PaywallConfigs.getRemoteConfig();
                return (remoteConfig == null || (value = remoteConfig.getString(this.key)) == null) ? "" : value;
            }
            case 3: {
                String value = PrefsStore.getString(this.key);
                return value == null ? "" : value;
            }
            default:
                throw new IllegalStateException("KeyedConfigProducer has no kind " + this.kind);
        }
    }
}
