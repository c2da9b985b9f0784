// Moved from held/src/main/java/app/core/PaywallCallback.java (Function2.invoke, default branch):
// the labelled price-result role of PaywallCallback(activity, label, mode). Nothing constructs the
// three-argument PaywallCallback, and PaywallUiTask exists nowhere in the tree.
/*
            default:
                Long l = (Long) p1;
                int modeForPrice = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                // A null price leaves the previously stored priceMicros in place.
                if (l != null) {
                    connectSuccessPaywallActivity.priceMicros = l;
                }
                // When true, the label is only stored and no UI task runs; when false, the UI task
                // with 1 is run.
                if (booleanValue) {
                    connectSuccessPaywallActivity.pendingLabel = str;
                } else {
                    connectSuccessPaywallActivity.runOnUiThread(new PaywallUiTask(connectSuccessPaywallActivity, 1));
                }
                return unit;
*/
