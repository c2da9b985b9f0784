// Moved from held/src/main/java/app/core/PaywallActionDispatcher.java (invoke switch): kinds 1 to 3.
// Nothing constructs PaywallActionDispatcher with these kinds (only kind 4, PaywallSaleDialog), and
// ConnectSuccessPurchaseTask, LimitFullPurchaseTask and BaseFragment exist nowhere in the tree.
/*
            case 1:
                ConnectSuccessPaywallActivity connectSuccessPaywallActivity = (ConnectSuccessPaywallActivity) this.target;
                boolean connectSuccess = ((Boolean) value).booleanValue();
                String connectMessage = (String) message;
                Purchase connectResult = (Purchase) result;
                int connectMode = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                connectSuccessPaywallActivity.runOnUiThread(new ConnectSuccessPurchaseTask(connectSuccess, connectSuccessPaywallActivity, this.source, 1));
                return unit;
            case 2:
                BaseFragment baseFragment = (BaseFragment) this.target;
                boolean fragmentSuccess = ((Boolean) value).booleanValue();
                String fragmentMessage = (String) message;
                Purchase fragmentResult = (Purchase) result;
                // The fragment's stored host activity is preferred, with requireHostActivity as
                // the fallback when it is null.
                BaseActivity baseActivity = baseFragment.hostActivity;
                if (baseActivity == null) {
                    baseActivity = baseFragment.requireHostActivity();
                }
                baseActivity.runOnUiThread(new PurchaseRunnable(fragmentSuccess, baseFragment, baseActivity, this.source, 1));
                return unit;
            case 3:
                PaywallLimitFullActivity paywallLimitFullActivity = (PaywallLimitFullActivity) this.target;
                boolean limitSuccess = ((Boolean) value).booleanValue();
                String limitMessage = (String) message;
                Purchase limitResult = (Purchase) result;
                int limitMode = PaywallLimitFullActivity.MODE_NONE;
                paywallLimitFullActivity.runOnUiThread(new LimitFullPurchaseTask(limitSuccess, paywallLimitFullActivity, this.source, 1));
                return unit;
*/
