// Moved from held/src/main/java/app/core/CastActionLambda.java (invoke switch): kinds 0 and 2.
// Nothing constructs CastActionLambda with kind 0 or 2 (live code builds kinds 1, 3, 4 and 5), and
// BaseFragment, PurchaseRunnable's fragment host and LaunchMediaRunnable are missing from the tree.
/*
            case 0: {
                BaseFragment fragment = (BaseFragment) this.outer;
                String cast = (String) this.captured;
                boolean success = (Boolean) p1;
                BaseActivity attached = fragment.attachedActivity;
                // Falls back to requireHostActivity when the fragment holds no attached activity,
                // so the result is always posted to some activity.
                BaseActivity baseActivity = attached == null ? fragment.requireHostActivity() : attached;
                // runOnUiThread runs the result handling at once when already on the UI thread and
                // queues it otherwise.
                baseActivity.runOnUiThread(new PurchaseRunnable(success, fragment, baseActivity, cast, 0));
                return Unit.INSTANCE;
            }
            case 2: {
                MediaCastActivity activity = (MediaCastActivity) this.outer;
                String cast = (String) this.captured;
                String urlServer = (String) p1;
                String mineType = (String) p2;
                Intrinsics.checkNotNullParameter(urlServer, "urlServer");
                Intrinsics.checkNotNullParameter(mineType, "mineType");
                activity.runOnUiThread(new LaunchMediaRunnable(urlServer, activity, cast, mineType));
                return Unit.INSTANCE;
            }
*/
