package app.core;

/**
 * A rewarded in-house ad: the sticky event that EcoRewardActivity takes when it opens.
 */
public final class RewardedAds {
}
