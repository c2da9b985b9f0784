/*
 * Implements a Kotlin coroutine body with two variants sharing one class. Variant 0 shows the rate
 * prompts on the activity; any other variant opens the paywall with names chosen from the
 * IS_BANNER_PAY preference. create copies the activity and variant into a fresh job, and invoke
 * builds one and runs invokeSuspend at once. Neither body suspends, so the result is always Unit.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class PaywallFlowJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final MainActivity activity;

    public PaywallFlowJob(MainActivity mainActivity, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any nonzero variant is copied as 1, which behaves the same in invokeSuspend.
        switch (this.variant) {
            case 0:
                return new PaywallFlowJob(this.activity, continuation, 0);
            default:
                return new PaywallFlowJob(this.activity, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                PaywallFlowJob paywallFlowJob = (PaywallFlowJob) create((CoroutineScope3) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend returns without suspending, so its value is dropped and Unit is
                // returned directly.
                paywallFlowJob.invokeSuspend(unit);
                return unit;
            default:
                PaywallFlowJob paywallFlowJob2 = (PaywallFlowJob) create((CoroutineScope3) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                paywallFlowJob2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, before any UI work is
                // done.
                ResultKt.throwOnFailure(obj);
                // The ad rate prompt is checked before the in-app rate prompt.
                CastNavigation.showRateAdIfEligible(mainActivity);
                CastNavigation.showIapRateIfEligible(mainActivity);
                break;
            default:
                ResultKt.throwOnFailure(obj);
                // Defaults to false when the preference is unset.
                boolean bannerPay = PrefsStore.getBoolean("IS_BANNER_PAY", false);
                // With IS_BANNER_PAY true the two names are "PREFS_PAYWALL_BANNER_MAIN" and
                // "inapp"; with false they are "inapp" and "CONNECT_SUCCESS_INAPP".
                mainActivity.openPaywall(bannerPay ? "PREFS_PAYWALL_BANNER_MAIN" : "inapp",
                        !bannerPay ? "CONNECT_SUCCESS_INAPP" : "inapp",
                        new MainActivityActions(mainActivity, 2));
                break;
        }
        return unit;
    }
}
