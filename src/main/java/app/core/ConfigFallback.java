package app.core;

import kotlin.jvm.functions.Function0;

/**
 * A paywall config source with no content (PaywallConfigs.loadFlashSaleConfig, kind 27): the flash
 * sale config has no asset file, so its last resort is the empty string, which the loader skips.
 */
public final class ConfigFallback implements Function0 {
    public final int kind;

    public ConfigFallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 27:
                return "";
            default:
                throw new IllegalStateException("ConfigFallback has no kind " + this.kind);
        }
    }
}
