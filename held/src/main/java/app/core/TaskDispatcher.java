package app.core;

import kotlin.jvm.functions.Function0;
import app.core.di3;
import androidx.viewbinding.ViewBindings;
import app.core.fi3;
import app.core.mt3;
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
import com.obrinex.ads.bannercollapsible.CollapseRoundedView;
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
                AboutUsActivity aboutUsActivity = (AboutUsActivity) this.target;
                int i = AboutUsActivity.stable;
                aboutUsActivity.finish();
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
            case 5:
                // Inflated without a parent and not attached; the binding below holds the views.
                View c = LayoutInflater.from(((CastIssuesDialog) this.target).getContext()).inflate(R.layout.dialog_cast_issues, null, false);
                // i3 is the id reported when a required view is missing
                int i3 = R.id.txt_content;
                int i4 = R.id.content1;
                // Each lookup must find its view, or the chain stops and throws below. content1,
                // content3, txt_content and txt_title are only checked for presence: the layout
                // must have them even though the binding does not keep them.
                if (((AppCompatTextView) ViewBindings.findChildViewById(c, R.id.content1)) != null) {
                    i4 = R.id.content3;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(c, R.id.content3)) != null) {
                        i4 = R.id.content4;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(c, R.id.content4);
                        if (appCompatTextView2 != null) {
                            View k = ViewBindings.findChildViewById(c, R.id.cycle);
                            if (k == null) {
                                i3 = R.id.cycle;
                            } else {
                                i4 = R.id.cycle1;
                                View k2 = ViewBindings.findChildViewById(c, R.id.cycle1);
                                if (k2 != null) {
                                    i4 = R.id.cycle3;
                                    View k3 = ViewBindings.findChildViewById(c, R.id.cycle3);
                                    if (k3 != null) {
                                        i4 = R.id.cycle4;
                                        View k4 = ViewBindings.findChildViewById(c, R.id.cycle4);
                                        if (k4 != null) {
                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(c, R.id.img);
                                            if (appCompatImageView == null) {
                                                i3 = R.id.img;
                                            } else {
                                                // The inflated root must be a FrameLayout; it fills
                                                // two binding fields, the root and one more.
                                                FrameLayout frameLayout2 = (FrameLayout) c;
                                                i4 = R.id.txtAiSupport;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(c, R.id.txtAiSupport);
                                                if (appCompatTextView3 != null) {
                                                    if (((TextView) ViewBindings.findChildViewById(c, R.id.txt_content)) != null) {
                                                        // Set before the lookup, so a missing txtFeedback is
                                                        // reported by its own id.
                                                        i3 = R.id.txtFeedback;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(c, R.id.txtFeedback);
                                                        if (appCompatTextView4 != null) {
                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(c, R.id.txt_no);
                                                            if (appCompatTextView5 != null) {
                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(c, R.id.txt_title)) != null) {
                                                                    return new DialogCastIssuesBinding(frameLayout2, appCompatTextView2, k, k2, k3, k4, appCompatImageView, frameLayout2, appCompatTextView3, appCompatTextView4, appCompatTextView5);
                                                                }
                                                                i3 = R.id.txt_title;
                                                            } else {
                                                                i3 = R.id.txt_no;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    i3 = i4;
                                                }
                                            }
                                        } else {
                                            i3 = i4;
                                        }
                                    } else {
                                        i3 = i4;
                                    }
                                } else {
                                    i3 = i4;
                                }
                            }
                        } else {
                            i3 = i4;
                        }
                    } else {
                        i3 = i4;
                    }
                } else {
                    // i4 always holds the id of the lookup last tried, so copying it names the
                    // view that came back null.
                    i3 = i4;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(c.getResources().getResourceName(i3)));
            case 6:
                // A missing file throws FileNotFoundException, which invoke passes on unwrapped.
                return new FileInputStream(((di3) this.target).file);
            case 7:
                return new FileInputStream(((fi3) this.target).file);
            case 8:
                Object obj = this.target;
                return ((ChatAdapter) obj).recyclerView;
            case 9:
                LoadingHolder loadingHolder = (LoadingHolder) this.target;
                // Five loading messages, kept in this order from thinking to ready.
                return CollectionsKt.listOf(loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_thinking), loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_analyzing), loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_looking), loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_preparing), loadingHolder.binding.root.getContext().getString(R.string.ai_chat_loading_ready));
            case 10:
                int i5 = NoInternetDialogBinding.stable;
                DataBinderMapperImpl dataBinderMapperImpl = BindingRegistry.mapper;
                return (NoInternetDialogBinding) DataBindingUtil.inflate(LayoutInflater.from((AiChatActivity) ((ChatDialogHolder) this.target).activity), R.layout.layout_dialog_chat_no_internet, null, false, null);
            case 11:
                // Drops any still-pending posts of this runnable; nothing happens if none is
                // queued.
                MainThread.handler.removeCallbacks((DelayedRunnable) this.target);
                return Unit.INSTANCE;
            case 12:
                ((CastAction) this.target).invoke();
                return Unit.INSTANCE;
            case 13:
                // "UTF8" is an accepted Java alias for UTF-8. A closed or unconnected socket
                // throws IOException here, which invoke rethrows as is.
                return new OutputStreamWriter(((MjpegStreamClient) this.target).socket.getOutputStream(), "UTF8");
            case 14:
                int i6 = CollapseRoundedView.stable;
                // getDimensionPixelSize rounds to whole pixels; the int is then boxed as a Float.
                return Float.valueOf(((CollapseRoundedView) this.target).getResources().getDimensionPixelSize(R.dimen._10sdp));
            case 15:
                ((ReportingActivity) this.target).reportFullyDrawn();
                return Unit.INSTANCE;
            case 16:
                LayoutConnectSuccessPaywall4Binding paywallBindingFull = (LayoutConnectSuccessPaywall4Binding) this.target;
                int i7 = ConnectSuccessPaywallActivity.stable;
                View imgExit = paywallBindingFull.imgExit;
                Intrinsics.checkNotNullExpressionValue(imgExit, "imgExit");
                // 0 is View.VISIBLE.
                imgExit.setVisibility(0);
                return Unit.INSTANCE;
            case 17:
                // ":memory:" is SQLite's name for a database kept only in memory, so nothing in it
                // outlives the connection.
                return ((DatabaseFactory) this.target).create(":memory:");
            case 18:
                RouterFragment routerFragment = (RouterFragment) this.target;
                // The tracker is created on first use and then shared through
                // MemoryTracker.instance.
                if (MemoryTracker.instance == null) {
                    MemoryTracker.instance = new MemoryTracker(2);
                }
                MemoryTracker memoryTracker = MemoryTracker.instance;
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
                    AppLauncher appLauncher = (AppLauncher) routerFragment.lazyHelper.getValue();
                    Context context = routerFragment.mainActivity;
                    if (context == null) {
                        context = routerFragment.requireContext();
                    }
                    String packageName = routerFragment.getString(R.string.package_remote);
                    Intrinsics.checkNotNullExpressionValue(packageName, "getString(...)");
                    appLauncher.getClass();
                    AppLauncher.openPackage(context, packageName);
                } catch (Throwable th) {
                    result = ResultFactory.failure(th);
                }
                Throwable failure = KResult.getFailure(result);
                if (failure != null) {
                    routerFragment.showMessage(routerFragment.getString(R.string.load_failed));
                }
                return Unit.INSTANCE;
            case 19:
                MediaCodecInfo[] codecInfos = ((MediaCodecList) ((Codecs) this.target).lazyCapabilities.getValue()).getCodecInfos();
                Intrinsics.checkNotNullExpressionValue(codecInfos, "getCodecInfos(...)");
                // Returns the first encoder, in list order, that supports "video/avc" (H.264).
                // Returns null when none does.
                for (MediaCodecInfo mediaCodecInfo : codecInfos) {
                    if (mediaCodecInfo.isEncoder() && ByteArrayUtils.contains("video/avc", mediaCodecInfo.getSupportedTypes())) {
                        return mediaCodecInfo;
                    }
                }
                return null;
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
            case 21:
                return ((DataMirrorSession) this.target).resolve(MirrorStreamController.DEFAULT);
            case 22:
                ((Reporter) this.target).invoke(null, "port_closed");
                return Unit.INSTANCE;
            case 23:
                DecodeSession decodeSession = (DecodeSession) this.target;
                // Same as finished || pendingTimestamp != Long.MIN_VALUE: true once finished, or
                // while any timestamp other than Long.MIN_VALUE is stored.
                return Boolean.valueOf(!(!decodeSession.finished && decodeSession.pendingTimestamp.get() == Long.MIN_VALUE));
            case 24:
                BaseCastActivity animatedView = ((AnimatedHolder) this.target).owner;
                animatedView.showLoading(animatedView.getString(R.string.please_wait));
                return Unit.INSTANCE;
            case 25:
                RecheckTask recheckTask = (RecheckTask) this.target;
                // Cleared on every run, before the decision is made.
                recheckTask.scheduled = false;
                int i9 = recheckTask.pendingCount;
                boolean done = recheckTask.done;
                // condition runs on every pass, even when pendingCount or done already decides the
                // outcome.
                boolean booleanValue = ((Boolean) recheckTask.condition.invoke()).booleanValue();
                // A positive pendingCount or done gives NONE; otherwise a true condition gives
                // RECHECK_LATER and a false one gives STOP.
                int ordinal = (i9 > 0 || done ? RecheckDecision.NONE : booleanValue ? RecheckDecision.RECHECK_LATER : RecheckDecision.STOP).ordinal();
                // Branches go by ordinal: 0 completes, 1 reschedules and 2 does nothing.
                // Reordering RecheckDecision's constants changes which decision does what.
                if (ordinal == 0) {
                    // done is set before onDone runs, so a pass reached from inside onDone takes
                    // the NONE path.
                    recheckTask.done = true;
                    recheckTask.onDone.invoke();
                } else if (ordinal == 1) {
                    recheckTask.recheckLater();
                } else if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            case 26:
                return new AudioSourceWrapper((InternalAudioSource) this.target);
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
                if (MemoryTracker.instance == null) {
                    MemoryTracker.instance = new MemoryTracker(2);
                }
                MemoryTracker memoryTracker2 = MemoryTracker.instance;
                Intrinsics.checkNotNull(memoryTracker2);
                memoryTracker2.logEvent("NeedHelpTutorial_Back_Clicked");
                fAQActivity.finish();
                return Unit.INSTANCE;
            default:
                ConnectFragment connectFragment = (ConnectFragment) this.target;
                if (MemoryTracker.instance == null) {
                    MemoryTracker.instance = new MemoryTracker(2);
                }
                MemoryTracker memoryTracker3 = MemoryTracker.instance;
                Intrinsics.checkNotNull(memoryTracker3);
                memoryTracker3.logEvent("Onboard_Brand_Next_Click");
                OnboardActivity onboardActivity = connectFragment.activity;
                // With no activity attached, only the event is logged.
                if (onboardActivity != null) {
                    onboardActivity.showFragment(connectFragment, (TrustedUsersFragment) ((mt3) onboardActivity.permissionFragment).getValue(), "TrustedUsers");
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
