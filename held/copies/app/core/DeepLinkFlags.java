/*
 * Holds one boolean config flag, off by default, created through the shared flag factory.
 */
package app.core;

public final class DeepLinkFlags implements Marker6 {
    public static final ConfigFlag deepLinkCampaignFlag = FlagRegistry.factory.createFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
}
