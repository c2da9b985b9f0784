// Roles moved out of app/core/ActionRunnable.java (out of every build): switch cases of run() that nothing
// constructs (only the (boolean, WebsiteActivity) constructor, kind 3, is used): kind 0 copies media3 internals,
// kind 2's classes (OverlayFragment) exist nowhere.

// ---- kind 0 (media3 ExoPlayer internals: set a player flag and send listener event 23) ----
            case 0: {
                PlayerListener listener = (PlayerListener) ((ListenerHolder) target).listener;
                String tag = PlayerUtil.tag;
                PlayerCore player = listener.player;
                if (player.enabledState != flag) {
                    player.enabledState = flag;
                    player.listeners.send(23, new FlagEvent(1, flag));
                }
                break;
            }
// ---- kind 2 (MainActivity overlay refresh: OverlayFragment exists nowhere; nothing constructs it) ----
            case 2: {
                MainActivity activity = (MainActivity) target;
                Object overlayLazy = activity.overlayLazy;
                if (activity.isActivityAlive()) {
                    if (activity.getPlayerModel().isShown()) {
                        if (flag) {
                            activity.getPlayerModel().refresh();
                        } else {
                            activity.scheduleAdsCheck();
                        }
                    }
                    if (((OverlayFragment) ((LazyValue) overlayLazy).getValue()).isShown()) {
                        ((OverlayFragment) ((LazyValue) overlayLazy).getValue()).hide();
                    }
                }
                break;
            }

// ---- kind 3 (web screen, Roku add-channel step: flag true = channel ready; else the channel store or AddChannelRokuActivity
//      (request 1143342234). Only WebsiteEventHandler's default role builds it and nothing builds that; DialogHelper,
//      ActionLambda, ActivityLambda and WebsiteActivity.prepareAddChannel() exist nowhere. Twin: AddChannelRunnable kind 0) ----
            default: {
                WebsiteActivity activity = (WebsiteActivity) target;
                if (flag) {
                    AppUiHelper.dismissProgress(activity);
                } else {
                    activity.prepareAddChannel();
                    AppUiHelper.showProgress(activity);
                    Analytics helper = Analytics.secondaryInstance;
                    if (helper == null) {
                        helper = new Analytics(2);
                        Analytics.secondaryInstance = helper;
                    }
                    Intrinsics.checkNotNull(helper);
                    helper.logEvent("Handle_Add_Channel");
                    if (PrefsStore.getBoolean("COUNTRY_OPEN_STORE_CHANNEL", false)) {
                        Analytics openHelper = Analytics.secondaryInstance;
                        if (openHelper == null) {
                            openHelper = new Analytics(2);
                            Analytics.secondaryInstance = openHelper;
                        }
                        Intrinsics.checkNotNull(openHelper);
                        openHelper.logEvent("Add_Channel_Open_Store");
                        DialogHelper dialogHelper = activity.getDialogHelper();
                        ActionLambda noticeAction = new ActionLambda(6);
                        dialogHelper.getClass();
                        DialogHelper.showNotice(activity, noticeAction);
                        DialogHelper confirmHelper = activity.getDialogHelper();
                        ActivityLambda confirmAction = new ActivityLambda(activity, 18);
                        ActivityLambda cancelAction = new ActivityLambda(activity, 19);
                        confirmHelper.getClass();
                        DialogHelper.showConfirm(activity, confirmAction, cancelAction);
                    } else {
                        Analytics openHelper = Analytics.secondaryInstance;
                        if (openHelper == null) {
                            openHelper = new Analytics(2);
                            Analytics.secondaryInstance = openHelper;
                        }
                        Intrinsics.checkNotNull(openHelper);
                        openHelper.logEvent("Add_Channel_Open_Link_DeepLink");
                        activity.startActivityForResult(new Intent(activity, AddChannelRokuActivity.class),
                                1143342234, null);
                    }
                }
                break;
            }
