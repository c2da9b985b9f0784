/*
 * Suspend lambda that runs one of three jobs against a MainActivity, chosen by mode: 0 starts a
 * session or defers ads depending on network availability, 1 opens a bottom sheet, and any other
 * value refreshes through NetworkUtils. For each launch, create builds a fresh copy with the same
 * activity and mode, and invoke calls that copy's invokeSuspend at once. Each body first rethrows
 * a failure result it was handed.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

public final class MainActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final MainActivity activity;

    public MainActivityCoroutine(MainActivity mainActivity, Continuation continuation, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new MainActivityCoroutine(this.activity, continuation, 0);
            case 1:
                return new MainActivityCoroutine(this.activity, continuation, 1);
            default:
                return new MainActivityCoroutine(this.activity, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Modes 0 and 1 ignore whatever invokeSuspend returns and report Unit, while the default
        // mode hands its result back to the caller.
        switch (this.mode) {
            case 0:
                MainActivityCoroutine mainActivityCoroutine0 = (MainActivityCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit0 = Unit.INSTANCE;
                mainActivityCoroutine0.invokeSuspend(unit0);
                return unit0;
            case 1:
                MainActivityCoroutine mainActivityCoroutine = (MainActivityCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                mainActivityCoroutine.invokeSuspend(unit);
                return unit;
            default:
                return ((MainActivityCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                ResultKt.throwOnFailure(obj);
                MainActivity mainActivity = this.activity;
                mainActivity.getConfig().getClass();
                if (NetworkChecker.isAvailable(mainActivity)) {
                    // bannerPlacement is true when the IS_BANNER_PAY preference is set or the
                    // activity is not paywall eligible; true passes "PREFS_PAYWALL_BANNER_MAIN"
                    // and "inapp", false passes "inapp" and "CONNECT_SUCCESS_INAPP".
                    boolean bannerPlacement = PrefsStore.getBoolean("IS_BANNER_PAY", false) || !mainActivity.isPaywallEligible();
                    mainActivity.startVpnSession(bannerPlacement ? "PREFS_PAYWALL_BANNER_MAIN" : "inapp",
                            bannerPlacement ? "inapp" : "CONNECT_SUCCESS_INAPP", new MainActivityCallback(mainActivity, 1));
                } else {
                    // With no network the session is not started: ads are marked pending,
                    // firstLaunch is cleared and a later check is scheduled.
                    mainActivity.pendingAdsShow = true;
                    mainActivity.firstLaunch = false;
                    mainActivity.scheduleAdsCheck();
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                MainActivity mainActivity2 = this.activity;
                CastNavigation.showBottomSheetDialog(mainActivity2, true, new MainActivityTask(mainActivity2, 10), 14);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                BaseCastActivity animatedView = this.activity;
                animatedView.getRateHelper().getClass();
                // The refresh result becomes this step's result, unlike the other two modes, which
                // return Unit.
                return NetworkUtils.refresh(animatedView);
        }
    }
}
