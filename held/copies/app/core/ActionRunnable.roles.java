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
