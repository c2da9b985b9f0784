package common;

import app.core.PurchaseManager;
import app.core.PrefsStore;

/**
 * The free mirroring quota. Purchasers, and everyone while the remote config's time limit is off
 * or the user chose to continue with ads, may always mirror. Otherwise the mirrors counted in
 * COUNT_TIME_MIRROR must stay below MAX_TIME_MIRROR (remote config, 1 until fetched).
 */
public final class UsageLimit {
    private UsageLimit() {
    }

    public static boolean canUse() {
        if (PurchaseManager.isPurchased()) {
            return true;
        }
        if (!PrefsStore.getBoolean("IS_LIMIT_TIME", false) || PrefsStore.getBoolean("IS_CONTINUE_WITH_ADS", false)) {
            return true;
        }
        return PrefsStore.getInt(0, "COUNT_TIME_MIRROR") < PrefsStore.getInt(1, "MAX_TIME_MIRROR");
    }
}
