package app.core;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * The last-resort source of a paywall config (PaywallConfigs.loadPaywallConfig): the text of the
 * asset "<name>.txt", named by kind after the remote key the config is read under. 0 limited
 * time, 1 main banner, 2 connect success, 3 plan, 4 sale paywall, 5 limited full.
 */
public final class AssetConfigProducer implements Function0 {
    public final Activity activity;
    public final int kind;

    public AssetConfigProducer(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PaywallConfigs.readAssetText(this.activity, "config_iap_limited_time");
            case 1:
                return PaywallConfigs.readAssetText(this.activity, "config_iap_banner_main");
            case 2:
                return PaywallConfigs.readAssetText(this.activity, "config_IAP_plan_connect_success");
            case 3:
                return PaywallConfigs.readAssetText(this.activity, "config_IAP_plan");
            case 4:
                return PaywallConfigs.readAssetText(this.activity, "config_sale_paywall");
            case 5:
                return PaywallConfigs.readAssetText(this.activity, "config_iap_limited_full");
            default:
                throw new IllegalStateException("AssetConfigProducer has no kind " + this.kind);
        }
    }
}
