/*
 * Handles the scan dialog's clicks, choosing the action by the id fixed at construction and
 * running it against the owning dialog fragment. Most branches first log a named analytics event
 * through a shared Analytics instance created on first use. They then act only if the fragment
 * still has a host activity: closing the dialog or browser panel, copying the base URL, opening
 * the connection-type, FAQ or chat screens, rescanning, or connecting to a router. Every branch
 * except id 5 expects a View as input, and id 5 expects an Integer list position. The result is
 * always Unit.INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.faq.FAQActivity;

import java.util.concurrent.ConcurrentHashMap;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ScanClickHandler implements Applier {
    public final int clickId;
    public final CastDialogFragment owner;

    public ScanClickHandler(CastDialogFragment owner, int clickId) {
        this.clickId = clickId;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) {
        // This stays null and serves only as the fallback when no context is available to look up
        // the clipboard service.
        Object unit = null;
        // clickId selects which scan-screen action this handler performs
        switch (clickId) {
            case 0: {
                CastDialogFragment handle = owner;
                Intrinsics.checkNotNullParameter((View) input, "it");
                // The shared Analytics instance is created here only if no earlier click has
                // created it, and is reused afterwards.
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics = Analytics.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("ScanScr_Back_Clicked");
                handle.dismissDialog();
                break;
            }
            case 1: {
                CastDialogFragment fragment = owner;
                Intrinsics.checkNotNullParameter((View) input, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics = Analytics.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("ScanScr_BrowerWeb_Copy_Clicked");
                BaseCastActivity view = fragment.getHostActivity();
                ScreenCastApplication application;
                NetworkAddressHelper config;
                String url;
                // The URL comes from the host's application config; if the host, application or
                // config is missing, the URL stays null and the clipboard copy is skipped.
                if (view != null && (application = view.castApplication) != null && (config = application.getAppConfig()) != null) {
                    url = config.getBaseUrl();
                } else {
                    url = null;
                }

                if (url != null) {
                    // The host is fetched again here. If the clipboard service cannot be obtained,
                    // the clip is built but never set.
                    Context context = fragment.getHostActivity();
                    ClipboardManager clipboard =
                            (ClipboardManager) (context != null ? context.getSystemService(Context.CLIPBOARD_SERVICE) : unit);
                    ClipData clip = ClipData.newPlainText("label", url);
                    Intrinsics.checkNotNullExpressionValue(clip, "newPlainText(...)");
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                }

                // The confirmation message is passed to the host whether or not a URL was actually
                // copied.
                BaseCastActivity host = fragment.getHostActivity();
                if (host != null) {
                    Context context = fragment.getHostActivity();
                    if (context != null) {
                        String message = context.getString(R.string.copy_to_clipboard);
                        if (message != null) {
                            host.runPlayerTask(message);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 2: {
                CastDialogFragment fragment = owner;
                Intrinsics.checkNotNullParameter((View) input, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }

                Analytics analytics = Analytics.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("ScanScr_BrowerWeb_X_Clicked");
                fragment.animateWebBrowserPanel(false);
                break;
            }
            case 3: {
                // configReady stays false unless the whole chain of host, application and config
                // exists and the config reports ready.
                boolean configReady = false;
                CastDialogFragment fragment = owner;
                Intrinsics.checkNotNullParameter((View) input, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }

                Analytics analytics = Analytics.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("ScanScr_BrowerWeb_CTA_Clicked");
                BaseCastActivity host = fragment.getHostActivity();
                if (host != null) {
                    ScreenCastApplication application = host.castApplication;
                    if (application != null) {
                        NetworkAddressHelper config = application.getAppConfig();
                        if (config != null) {
                            configReady = config.ready;
                        }
                    }
                }

                // With the config not ready, the connection-type screen still opens if the
                // application allows ads. Otherwise the dialog closes and the stored retry
                // callback runs, if one is set. Example: host present, ready false, isAdAllowed
                // false leads to dismissDialog, then retryJob.invoke().
                if (!configReady) {
                    host = fragment.getHostActivity();
                    ScreenCastApplication application;
                    if (host != null && (application = host.castApplication) != null && application.isAdAllowed()) {
                        fragment.openConnectionTypeScreen();
                    } else {
                        fragment.dismissDialog();
                        Function0 retry = fragment.retryJob;
                        if (retry != null) {
                            retry.invoke();
                        }
                    }
                } else {
                    // A ready config goes straight to the connection-type screen.
                    fragment.openConnectionTypeScreen();
                }

                return Unit.INSTANCE;
            }
            case 4: {
                CastDialogFragment fragment = owner;
                Intrinsics.checkNotNullParameter((View) input, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }

                Analytics analytics = Analytics.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("ScanScr_Mark_Clicked");
                Context context = fragment.getHostActivity();
                if (context != null) {
                    // The FAQ intent is passed through a NavigationAction built with 16 before the
                    // activity is started.
                    NavigationAction action = new NavigationAction(16);
                    Intent intent = new Intent(context, FAQActivity.class);
                    action.apply(intent);
                    context.startActivity(intent, null);
                }

                return Unit.INSTANCE;
            }
            case 5: {
                CastDialogFragment fragment = owner;
                // Here input is the tapped row's position, so a non-Integer input fails this cast.
                int position = (Integer) input;
                // When the blocking check returns true, nothing happens, not even the analytics
                // event.
                if (!AirPlayCheck.isBlocked()) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }

                    Analytics analytics = Analytics.instance;
                    Intrinsics.checkNotNull(analytics);
                    analytics.logEvent("ScanScr_Done_Connect_Clicked");
                    // Out-of-range positions are ignored. Example: position 3 with a three-router
                    // list, or -1, does nothing.
                    if (position >= 0 && position < fragment.getRouters().size()) {
                        ItemRouter router = (ItemRouter) fragment.getRouters().get(position);
                        ConcurrentHashMap cooldowns = SearchThrottle.cooldowns;
                        // A positive remaining cooldown for the router's address defers the
                        // connection. The row is marked with state 3223 and redrawn, and a watch
                        // task is launched with the remaining time and address. With zero or a
                        // negative value, the router connects directly.
                        long remaining = SearchThrottle.getRemainingCooldown(router.getIpAddress());
                        if (remaining > 0L) {
                            router.setStateConnect(3223);
                            RouterListAdapter adapter = fragment.routerAdapter;
                            if (adapter != null) {
                                adapter.notifyItemChanged(position);
                            }

                            String ipAddress = router.getIpAddress();
                            // Any earlier watch job is cancelled before the new one is stored, so
                            // only the latest one is left running for this fragment.
                            kotlinx.coroutines.Job job = fragment.cleanupJob;
                            if (job != null) {
                                job.cancel(null);
                            }

                            // The task runs in the fragment's lifecycle scope, and the returned
                            // job is kept in cleanupJob so a later click can cancel it.
                            fragment.cleanupJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectionWatchTask(remaining, fragment, ipAddress, null, 4));
                        } else {
                            fragment.connectToRouter(router, position);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 6: {
                CastDialogFragment fragment = owner;
                Intrinsics.checkNotNullParameter((View) input, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }

                Analytics analytics = Analytics.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("ScanScr_DontTV_Clicked");
                Context context = fragment.getHostActivity();
                if (context != null) {
                    // This chat entry builds its extras with true; ids 8 and the default branch
                    // pass false.
                    LaunchIntentExtrasFunction extras = new LaunchIntentExtrasFunction(1, true);
                    Intent intent = new Intent(context, AiChatActivity.class);
                    extras.invoke(intent);
                    context.startActivity(intent, null);
                }

                return Unit.INSTANCE;
            }
            case 7: {
                CastDialogFragment fragment = owner;
                Intrinsics.checkNotNullParameter((View) input, "it");
                NetworkInfo2 network = NetworkInfo2.INSTANCE;
                // An active VPN shows the blocking toast instead of scanning; otherwise scanning
                // starts with true.
                if (NetworkInfo2.isVpnActive()) {
                    BaseCastActivity host = fragment.getHostActivity();
                    if (host != null) {
                        host.showToast(fragment.getString(R.string.vpn_blocking_title), false);
                    }
                } else {
                    fragment.startScanning(true);
                }

                return Unit.INSTANCE;
            }
            case 8: {
                CastDialogFragment fragment = owner;
                Intrinsics.checkNotNullParameter((View) input, "it");
                Context context = fragment.getHostActivity();
                if (context != null) {
                    LaunchIntentExtrasFunction extras = new LaunchIntentExtrasFunction(1, false);
                    Intent intent = new Intent(context, AiChatActivity.class);
                    extras.invoke(intent);
                    context.startActivity(intent, null);
                }

                return Unit.INSTANCE;
            }
            // Any id other than 0 through 8 lands here and behaves exactly like id 8, opening the
            // chat screen with the false flag.
            default: {
                CastDialogFragment fragment = owner;
                Intrinsics.checkNotNullParameter((View) input, "it");
                Context context = fragment.getHostActivity();
                if (context != null) {
                    LaunchIntentExtrasFunction extras = new LaunchIntentExtrasFunction(1, false);
                    Intent intent = new Intent(context, AiChatActivity.class);
                    extras.invoke(intent);
                    context.startActivity(intent, null);
                }

                return Unit.INSTANCE;
            }
        }

        // Only ids 0 and 2 break out of the switch instead of returning, and they reach this
        // return.
        return Unit.INSTANCE;
    }
}
