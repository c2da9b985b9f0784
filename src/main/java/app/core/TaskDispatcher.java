/*
 * Adapts many small actions to Kotlin's Function0, so one class can be passed wherever a
 * no-argument callback is expected. The id fixed at construction picks a branch in call, which
 * invoke runs. Results range from Unit to a DAO, a view, a list of strings, a stream writer or a
 * view binding. Several branches log an analytics event through the shared Analytics instance
 * before acting, and two inflate dialog layouts and throw NullPointerException naming the first
 * required view that is missing.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import androidx.viewbinding.ViewBindings;
import app.ActionViewUtils;
import kotlin.ResultKt;
import kotlin.Unit;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.data.databse.AppDatabase_Impl;
import com.obrinex.screenmirroring.casttotv.miracast.screen.about_us.AboutUsActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.faq.FAQActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;

import java.io.FileInputStream;
import java.io.OutputStreamWriter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Runs one action picked by id against target. Each id casts target to its own type, so an id
 * paired with the wrong target fails with ClassCastException when invoked. Actions with nothing to
 * return give Unit.INSTANCE.
 */
public final class TaskDispatcher implements Function0 {
    /**
     * Ids without a case, including negative ones, fall to the default branch, which expects a
     * ConnectFragment.
     */
    public final int id;
    /**
     * Ids 2 and 3 skip their action when the target is null.
     */
    public final Object target;

    public TaskDispatcher(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * Declared to throw Exception because id 13's getOutputStream and OutputStreamWriter calls can
     * throw IOException; invoke lets such exceptions escape unwrapped.
     */
    private Object call() throws Exception {
        switch (this.id) {
            case 0:
                // The about screen's back button (AboutUsActivity builds kind 0).
                ((AboutUsActivity) this.target).finish();
                return Unit.INSTANCE;
            case 1:
                // Returns whatever AppDatabase_Impl.createDao builds for the database target, not
                // Unit.
                return AppDatabase_Impl.createDao((AppDatabase_Impl) this.target);
            case 2:
                ConnectableDevice connectableDevice = (ConnectableDevice) this.target;
                // Sends the fixed key string "9" to the device; a null device is ignored.
                if (connectableDevice != null) {
                    connectableDevice.sendPairingKey("9");
                }
                return Unit.INSTANCE;
            case 3:
                DeviceService deviceService = (DeviceService) this.target;
                // Abandons an in-progress pairing on the service, if one was given.
                if (deviceService != null) {
                    deviceService.cancelPairing();
                }
                return Unit.INSTANCE;
            case 4:
                ((ClickRunnable) this.target).perform();
                return Unit.INSTANCE;
            // Case 5 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 0, 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            case 8:
                // Reads the adapter's recyclerView field on each call rather than capturing it at
                // construction.
                return ((ChatAdapter) this.target).recyclerView;
            case 9:
                LoadingHolder loadingHolder = (LoadingHolder) this.target;
                // Builds a new five-item list of loading messages on each call, in the order
                // thinking, analyzing, looking, preparing, ready, resolved through the holder's
                // root view context.
                return CollectionsKt.listOf(loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_thinking), loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_analyzing), loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_looking), loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_preparing), loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_ready));
            // Case 10 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 0, 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            // Case 11 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 0, 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            case 12:
                ((CastAction) this.target).invoke();
                return Unit.INSTANCE;
            case 13:
                // Each call wraps the socket's output stream in a new UTF-8 writer, so repeated
                // calls give separate writers over one stream; a closed or unconnected socket
                // makes getOutputStream throw IOException through invoke.
                return new OutputStreamWriter(((MjpegStreamClient) this.target).socket.getOutputStream(), "UTF8");
            // Case 14 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 0, 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            case 15:
                ((android.app.Activity) this.target).reportFullyDrawn();
                return Unit.INSTANCE;
            case 16:
                LayoutConnectSuccessPaywall4Binding paywallBindingFull = (LayoutConnectSuccessPaywall4Binding) this.target;
                int i7 = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                View imgExit = paywallBindingFull.imgExit;
                Intrinsics.checkNotNullExpressionValue(imgExit, "imgExit");
                // 0 is View.VISIBLE, so this reveals the exit button on the paywall layout.
                imgExit.setVisibility(0);
                return Unit.INSTANCE;
            // Case 17 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 0, 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            case 18:
                RouterFragment routerFragment = (RouterFragment) this.target;
                // The tracker is created on first use and then shared through
                // Analytics.instance.
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics = Analytics.instance;
                Intrinsics.checkNotNull(analytics);
                // The click is logged before the launch attempt, so it is recorded even when
                // opening the app fails.
                analytics.logEvent("RemoteCrossTab_Button_Clicked");
                Object result = Unit.INSTANCE;
                // Any Throwable from here on, including requireContext failing for a detached
                // fragment, becomes a failure result instead of escaping.
                try {
                    ActionViewUtils appLauncher = (ActionViewUtils) routerFragment.lazyHelper.getValue();
                    // Prefers the fragment's main activity as the launch context and falls back to
                    // requireContext only when that is null.
                    Context context = routerFragment.getMainActivity();
                    if (context == null) {
                        context = routerFragment.requireContext();
                    }
                    String packageName = routerFragment.getString(R.string.package_remote);
                    Intrinsics.checkNotNullExpressionValue(packageName, "getString(...)");
                    // getClass only forces a null check on the lazy helper, since openPackage is
                    // called statically; a null helper throws here and is caught below.
                    appLauncher.getClass();
                    ActionViewUtils.openPackage(context, packageName);
                } catch (Throwable th) {
                    // createFailure wraps the throwable in a Kotlin Result failure value, which
                    // KResult.getFailure unwraps below.
                    result = ResultKt.createFailure(th);
                }
                Throwable failure = KResult.getFailure(result);
                // On failure the user sees the load_failed message; either way the action returns
                // Unit.
                if (failure != null) {
                    routerFragment.showMessage(routerFragment.getString(R.string.load_failed));
                }
                return Unit.INSTANCE;
            // Case 19 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 0, 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            case 20:
                // Inflated without a parent, and the root is cast to FrameLayout, so the layout's
                // root must be a FrameLayout or this throws ClassCastException.
                View disconnectedView = LayoutInflater.from(((CastDialog) this.target).getContext()).inflate(R.layout.dialog_disconnected, null, false);
                FrameLayout disconnectedRoot = (FrameLayout) disconnectedView;
                // disconnectedMissingId names the view that failed: txt_no by default, then txt_title or txt_yes.
                int disconnectedMissingId = R.id.txt_no;
                // Checks run txt_no, then txt_title, then txt_yes, and the first missing one ends
                // the search; for example, txt_no present but txt_title absent reports txt_title.
                AppCompatTextView disconnectedNoText = (AppCompatTextView) ViewBindings.findChildViewById(disconnectedView, R.id.txt_no);
                if (disconnectedNoText != null) {
                    // txt_title is only checked for presence; it is not passed to the binding.
                    if (((AppCompatTextView) ViewBindings.findChildViewById(disconnectedView, R.id.txt_title)) != null) {
                        disconnectedMissingId = R.id.txt_yes;
                        AppCompatTextView disconnectedYesText = (AppCompatTextView) ViewBindings.findChildViewById(disconnectedView, R.id.txt_yes);
                        if (disconnectedYesText != null) {
                            // The FrameLayout root is passed twice, as the binding's first two
                            // arguments.
                            return new DialogDisconnectedBinding(disconnectedRoot, disconnectedRoot, disconnectedNoText, disconnectedYesText);
                        }
                    } else {
                        disconnectedMissingId = R.id.txt_title;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(disconnectedView.getResources().getResourceName(disconnectedMissingId)));
            // Case 21 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 0, 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            case 27:
                // Same inflate-then-bind pattern as id 20, for dialog_allow_media_permission, with
                // nine required views looked up in the order content, cycle, cycle2, img,
                // txt_content, txt_content2, txt_no, txt_title, txt_yes.
                View permissionView = LayoutInflater.from(((PermissionExplainDialog) this.target).getContext()).inflate(R.layout.dialog_allow_media_permission, null, false);
                // permissionMissingId is the id reported when a required view is missing
                int permissionMissingId = R.id.txt_yes;
                int contentGroupId = R.id.txt_content;
                int cycleGroupId = R.id.cycle;
                // contentGroupId and cycleGroupId hold the id of the last lookup in their group and are reported if it
                // fails. content and txt_content2 must exist even though they are not bound.
                if (((ConstraintLayout) ViewBindings.findChildViewById(permissionView, R.id.content)) != null) {
                    View cycle = ViewBindings.findChildViewById(permissionView, R.id.cycle);
                    if (cycle != null) {
                        // Switched before the lookup, so a missing cycle reports cycle and a
                        // missing cycle2 reports cycle2.
                        cycleGroupId = R.id.cycle2;
                        View cycle2 = ViewBindings.findChildViewById(permissionView, R.id.cycle2);
                        if (cycle2 != null) {
                            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(permissionView, R.id.img);
                            if (image != null) {
                                FrameLayout permissionRoot = (FrameLayout) permissionView;
                                TextView contentText = (TextView) ViewBindings.findChildViewById(permissionView, R.id.txt_content);
                                if (contentText != null) {
                                    // Switched before the lookup, so a missing txt_content reports
                                    // txt_content and a missing txt_content2 reports txt_content2.
                                    contentGroupId = R.id.txt_content2;
                                    if (((TextView) ViewBindings.findChildViewById(permissionView, R.id.txt_content2)) != null) {
                                        AppCompatTextView permissionNoText = (AppCompatTextView) ViewBindings.findChildViewById(permissionView, R.id.txt_no);
                                        if (permissionNoText != null) {
                                            AppCompatTextView permissionTitleText = (AppCompatTextView) ViewBindings.findChildViewById(permissionView, R.id.txt_title);
                                            if (permissionTitleText != null) {
                                                // permissionMissingId keeps its starting txt_yes, so a missing
                                                // txt_yes is reported by that default.
                                                AppCompatTextView permissionYesText = (AppCompatTextView) ViewBindings.findChildViewById(permissionView, R.id.txt_yes);
                                                if (permissionYesText != null) {
                                                    // The FrameLayout root is passed twice, as the
                                                    // second and fifth arguments.
                                                    return new DialogAllowMediaPermissionBinding(permissionRoot, cycle, cycle2, image, permissionRoot, contentText, permissionNoText, permissionTitleText, permissionYesText);
                                                }
                                            } else {
                                                permissionMissingId = R.id.txt_title;
                                            }
                                        } else {
                                            permissionMissingId = R.id.txt_no;
                                        }
                                    } else {
                                        permissionMissingId = contentGroupId;
                                    }
                                } else {
                                    permissionMissingId = contentGroupId;
                                }
                            } else {
                                permissionMissingId = R.id.img;
                            }
                        } else {
                            permissionMissingId = cycleGroupId;
                        }
                    } else {
                        permissionMissingId = cycleGroupId;
                    }
                } else {
                    permissionMissingId = R.id.content;
                }
                // Reached only when some lookup failed; getResourceName turns the id into its full
                // resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(permissionView.getResources().getResourceName(permissionMissingId)));
            case 28:
                FAQActivity faqActivity = (FAQActivity) this.target;
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics faqAnalytics = Analytics.instance;
                Intrinsics.checkNotNull(faqAnalytics);
                // Logs the help screen's back click, then closes the FAQ activity.
                faqAnalytics.logEvent("NeedHelpTutorial_Back_Clicked");
                faqActivity.finish();
                return Unit.INSTANCE;
            default:
                // Any id without its own case lands here and casts target to ConnectFragment.
                ConnectFragment connectFragment = (ConnectFragment) this.target;
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics onboardAnalytics = Analytics.instance;
                Intrinsics.checkNotNull(onboardAnalytics);
                onboardAnalytics.logEvent("Onboard_Brand_Next_Click");
                OnboardActivity onboardActivity = connectFragment.getOnboardActivity();
                // With no onboarding activity the event is still logged but no fragment is shown;
                // otherwise showFragment is given connectFragment, the lazily created permission
                // fragment and the tag TrustedUsers.
                if (onboardActivity != null) {
                    onboardActivity.showFragment(connectFragment, (BaseBindingFragment) ((kotlin.Lazy) onboardActivity.permissionFragment$delegate).getValue(), "TrustedUsers");
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke() {
        // Every Throwable from call, checked or not, passes through rethrow unchanged.
        try {
            return call();
        } catch (Throwable th) {
            // rethrow never returns normally; the throw keyword here only satisfies the compiler
            // that invoke has no missing return.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions from call() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked at runtime and the original throwable leaves with
        // its own type and stack trace.
        throw (T) thrown;
    }
}
