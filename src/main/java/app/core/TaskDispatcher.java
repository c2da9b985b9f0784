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
    public final int id;
    public final Object target;

    public TaskDispatcher(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    /**
     * Unlisted ids, including negatives and anything above 28, fall to the default branch and
     * expect a ConnectFragment target.
     */
    private Object call() throws Exception {
        switch (this.id) {
            case 0:
                // The about screen's back button (AboutUsActivity builds kind 0).
                ((AboutUsActivity) this.target).finish();
                return Unit.INSTANCE;
            case 1:
                return AppDatabase_Impl.createDao((AppDatabase_Impl) this.target);
            case 2:
                ConnectableDevice connectableDevice = (ConnectableDevice) this.target;
                // A null device is skipped, so the action does nothing instead of throwing
                // NullPointerException.
                if (connectableDevice != null) {
                    connectableDevice.sendPairingKey("9");
                }
                return Unit.INSTANCE;
            case 3:
                DeviceService deviceService = (DeviceService) this.target;
                // As in case 2, a null service makes this do nothing.
                if (deviceService != null) {
                    deviceService.cancelPairing();
                }
                return Unit.INSTANCE;
            case 4:
                ((ClickRunnable) this.target).perform();
                return Unit.INSTANCE;
            // Case 5 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 0, 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            case 8:
                Object obj = this.target;
                return ((ChatAdapter) obj).recyclerView;
            case 9:
                LoadingHolder loadingHolder = (LoadingHolder) this.target;
                // Five loading messages, kept in this order from thinking to ready.
                return CollectionsKt.listOf(loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_thinking), loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_analyzing), loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_looking), loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_preparing), loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_ready));
            // Case 10 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 0, 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            // Case 11 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 0, 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            case 12:
                ((CastAction) this.target).invoke();
                return Unit.INSTANCE;
            case 13:
                // "UTF8" is an accepted Java alias for UTF-8. A closed or unconnected socket
                // throws IOException here, which invoke rethrows as is.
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
                // 0 is View.VISIBLE.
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
                Analytics memoryTracker = Analytics.instance;
                Intrinsics.checkNotNull(memoryTracker);
                // Logged before the launch attempt, so the click is counted even when opening the
                // app fails.
                memoryTracker.logEvent("RemoteCrossTab_Button_Clicked");
                Object result = Unit.INSTANCE;
                // Any throwable is caught and shown as a load_failed message instead of
                // propagating. This covers resolving the helper, the context or the package name,
                // and opening the package. requireContext throws when the fragment is detached,
                // and that lands here too.
                try {
                    ActionViewUtils appLauncher = (ActionViewUtils) routerFragment.lazyHelper.getValue();
                    Context context = routerFragment.getMainActivity();
                    if (context == null) {
                        context = routerFragment.requireContext();
                    }
                    String packageName = routerFragment.getString(R.string.package_remote);
                    Intrinsics.checkNotNullExpressionValue(packageName, "getString(...)");
                    appLauncher.getClass();
                    ActionViewUtils.openPackage(context, packageName);
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable failure = KResult.getFailure(result);
                if (failure != null) {
                    routerFragment.showMessage(routerFragment.getString(R.string.load_failed));
                }
                return Unit.INSTANCE;
            // Case 19 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 0, 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            case 20:
                View c2 = LayoutInflater.from(((CastDialog) this.target).getContext()).inflate(R.layout.dialog_disconnected, null, false);
                // The root must be a FrameLayout; it fills two binding fields.
                FrameLayout frameLayout4 = (FrameLayout) c2;
                // i8 names the view that failed: txt_no by default, then txt_title or txt_yes.
                int i8 = R.id.txt_no;
                AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(c2, R.id.txt_no);
                if (appCompatTextView6 != null) {
                    if (((AppCompatTextView) ViewBindings.findChildViewById(c2, R.id.txt_title)) != null) {
                        i8 = R.id.txt_yes;
                        AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(c2, R.id.txt_yes);
                        if (appCompatTextView7 != null) {
                            return new DialogDisconnectedBinding(frameLayout4, frameLayout4, appCompatTextView6, appCompatTextView7);
                        }
                    } else {
                        i8 = R.id.txt_title;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(c2.getResources().getResourceName(i8)));
            // Case 21 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 0, 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            case 27:
                View c3 = LayoutInflater.from(((PermissionExplainDialog) this.target).getContext()).inflate(R.layout.dialog_allow_media_permission, null, false);
                // i10 is the id reported when a required view is missing
                int i10 = R.id.txt_yes;
                int i11 = R.id.txt_content;
                int i12 = R.id.cycle;
                // i11 and i12 hold the id of the last lookup in their group and are reported if it
                // fails. content and txt_content2 must exist even though they are not bound.
                if (((ConstraintLayout) ViewBindings.findChildViewById(c3, R.id.content)) != null) {
                    View k5 = ViewBindings.findChildViewById(c3, R.id.cycle);
                    if (k5 != null) {
                        i12 = R.id.cycle2;
                        View k6 = ViewBindings.findChildViewById(c3, R.id.cycle2);
                        if (k6 != null) {
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(c3, R.id.img);
                            if (appCompatImageView3 != null) {
                                // The root must be a FrameLayout; it fills two binding fields.
                                FrameLayout frameLayout5 = (FrameLayout) c3;
                                TextView textView = (TextView) ViewBindings.findChildViewById(c3, R.id.txt_content);
                                if (textView != null) {
                                    i11 = R.id.txt_content2;
                                    if (((TextView) ViewBindings.findChildViewById(c3, R.id.txt_content2)) != null) {
                                        AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(c3, R.id.txt_no);
                                        if (appCompatTextView8 != null) {
                                            AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(c3, R.id.txt_title);
                                            if (appCompatTextView9 != null) {
                                                // i10 keeps its starting txt_yes, so a missing
                                                // txt_yes is reported by that default.
                                                AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBindings.findChildViewById(c3, R.id.txt_yes);
                                                if (appCompatTextView10 != null) {
                                                    return new DialogAllowMediaPermissionBinding(frameLayout5, k5, k6, appCompatImageView3, frameLayout5, textView, appCompatTextView8, appCompatTextView9, appCompatTextView10);
                                                }
                                            } else {
                                                i10 = R.id.txt_title;
                                            }
                                        } else {
                                            i10 = R.id.txt_no;
                                        }
                                    } else {
                                        i10 = i11;
                                    }
                                } else {
                                    i10 = i11;
                                }
                            } else {
                                i10 = R.id.img;
                            }
                        } else {
                            i10 = i12;
                        }
                    } else {
                        i10 = i12;
                    }
                } else {
                    i10 = R.id.content;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(c3.getResources().getResourceName(i10)));
            case 28:
                FAQActivity fAQActivity = (FAQActivity) this.target;
                int i14 = FAQActivity.stable;
                // Created on first use, as in case 18.
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics memoryTracker2 = Analytics.instance;
                Intrinsics.checkNotNull(memoryTracker2);
                memoryTracker2.logEvent("NeedHelpTutorial_Back_Clicked");
                fAQActivity.finish();
                return Unit.INSTANCE;
            default:
                ConnectFragment connectFragment = (ConnectFragment) this.target;
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics memoryTracker3 = Analytics.instance;
                Intrinsics.checkNotNull(memoryTracker3);
                memoryTracker3.logEvent("Onboard_Brand_Next_Click");
                OnboardActivity onboardActivity = connectFragment.getOnboardActivity();
                // With no activity attached, only the event is logged.
                if (onboardActivity != null) {
                    onboardActivity.showFragment(connectFragment, (BaseBindingFragment) ((kotlin.Lazy) onboardActivity.permissionFragment$delegate).getValue(), "TrustedUsers");
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke() {
        try {
            return call();
        } catch (Throwable th) {
            // invoke declares no exceptions, yet checked ones from call, such as
            // FileNotFoundException or IOException, reach the caller unwrapped.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions from call() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
