// Moved from held/src/main/java/app/core/MainActivityTask.java: actions 0 (updateBanner) and 3
// (handlePurchaseResult) with their switch cases. Live code builds MainActivityTask with actions
// 10 to 14 only (CastNavigation), and PlayerModel / CommonUtils exist nowhere in the tree.
/*
            case 0:
                updateBanner(mainActivity);
                return;
            case 3:
                handlePurchaseResult(mainActivity);
                return;


    public static final void updateBanner(MainActivity activity) {
        int i = MainActivity.MAX_REQUEST_LIMIT;
        PlayerModel playerModel = activity.getPlayerModel();
        CommonUtils.updateBannerButtons(playerModel);
    }

    public static final void handlePurchaseResult(MainActivity activity) {
        int i = MainActivity.MAX_REQUEST_LIMIT;
        activity.getPlayerModel().updatePurchaseState();
        if (activity.getPlayerModel().purchaseCompleted) {
            PlayerModel playerModel = activity.getPlayerModel();
            Intrinsics.checkNotNullParameter(playerModel, "<this>");
            PrefsStore.putBoolean("PREFS_PURCHASED", true);
            // Example: productId "cast9_week_test" gives "IAP_cast9_week_test", then
            // "IAP__week_test", then "IAP__week_".
            String rawEventName = StringsKt.replace(StringsKt.replace("IAP_" + playerModel.productId, "cast9", "", false), "test", "", false);
            // Names longer than 36 characters lose all underscores; names of 36 characters or
            // fewer are kept as they are.
            String eventName = rawEventName.length() > 36 ? StringsKt.replace(rawEventName, "_", "", false) : rawEventName;
            Bundle bundle = new Bundle();
            // The price is stored in micros, so 4990000 is reported as 4.99.
            bundle.putDouble("value", playerModel.priceMicros / 1.0E6d);
            bundle.putString("currency", playerModel.currencyCode);
            bundle.putString("item_id", playerModel.productId);
            String str;
            BaseActivity connectedActivity = playerModel.activity;
            // The device type is reported only while a device is connected; otherwise the value is
            // "No Device".
            if (connectedActivity != null && connectedActivity.isDeviceConnected()) {
                BaseActivity currentActivity = playerModel.activity;
                str = AdLoader2.getDeviceTypeName(currentActivity != null ? currentActivity.getConnectedDevice() : null, false);
            } else {
                str = "No Device";
            }
            bundle.putString("device_connected", str);
            // Analytics may be null, and each log call below checks it separately and skips the
            // event if so.
            FirebaseAnalytics instance = (FirebaseAnalytics) AppHelpers.getInstance().analytics;
            if (instance != null) {
                instance.logEvent(eventName, bundle);
            }
            FirebaseAnalytics instance2 = (FirebaseAnalytics) AppHelpers.getInstance().analytics;
            if (instance2 != null) {
                instance2.logEvent("IAP_Purchased_CastDuo", bundle);
            }
            AppHelpers.getInstance().logEventWithParam("MainScr_BannerPay_Buy_Success", "BannerUI", "Banner" + PrefsStore.getInt(1, "UI_TYPE_BANNER_MAIN"));
            String str2 = playerModel.productId;
            // Product ids are checked in the order week, year, month. An id matching none of them
            // is logged as lifetime.
            if (StringsKt.contains(str2, "week", false)) {
                FirebaseAnalytics instance3 = (FirebaseAnalytics) AppHelpers.getInstance().analytics;
                if (instance3 != null) {
                    instance3.logEvent("IAP_Purchased_CastDuo_Weekly", bundle);
                }
            } else if (StringsKt.contains(str2, "year", false)) {
                FirebaseAnalytics instance4 = (FirebaseAnalytics) AppHelpers.getInstance().analytics;
                if (instance4 != null) {
                    instance4.logEvent("IAP_Purchased_CastDuo_Yearly", bundle);
                }
            } else if (StringsKt.contains(str2, "month", false)) {
                FirebaseAnalytics instance5 = (FirebaseAnalytics) AppHelpers.getInstance().analytics;
                if (instance5 != null) {
                    instance5.logEvent("IAP_Purchased_CastDuo_Monthly", bundle);
                }
            } else {
                FirebaseAnalytics instance6 = (FirebaseAnalytics) AppHelpers.getInstance().analytics;
                if (instance6 != null) {
                    instance6.logEvent("IAP_Purchased_CastDuo_Lifetime", bundle);
                }
            }
            MainActivity mainActivity = playerModel.activity;
            if (mainActivity != null) {
                mainActivity.showToast(mainActivity.getString(R.string.item_purchased));
            }
            // Cleared last so that a completed purchase is logged and announced only once by this
            // handler.
            activity.getPlayerModel().purchaseCompleted = false;
        }
    }
*/
