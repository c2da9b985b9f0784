package app.core;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import kotlin.Unit;
import kotlin.ResultKt;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Starts an ad load. kind 0 loads for an AdHolder, kind 1 for the onboarding screen.
 */
public final class OnboardingInitTask implements Function0 {

    public final int kind;
    public final Object owner;
    public final Object argument;
    public final String adUnitId;

    public OnboardingInitTask(AdHolder adHolder, Context context, String str) {
        this.kind = 0;
        this.owner = adHolder;
        this.argument = context;
        this.adUnitId = str;
    }

    public OnboardingInitTask(OnboardActivity onboardActivity, String str, ScratchBuffer scratchBuffer) {
        this.kind = 1;
        this.owner = onboardActivity;
        this.adUnitId = str;
        this.argument = scratchBuffer;
    }

    @Override // app.core.Action
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    AdHolder adHolder = (AdHolder) this.owner;
                    Context context = (Context) this.argument;
                    String unitId = this.adUnitId;
                    Unit unit = Unit.INSTANCE;
                    Object result;
                    try {
                        InterstitialAd.load(context, unitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(adHolder));
                        result = unit;
                    } catch (Throwable th) {
                        result = ResultKt.createFailure(th);
                    }
                    Throwable error = KResult.exceptionOrNull(result);
                    if (error == null) {
                        return unit;
                    }
                    // On failure the holder is reset first: loading stopped, timer cancelled,
                    // state 2, ad cleared. Then the error is rethrown.
                    adHolder.loading = false;
                    adHolder.timer.cancel();
                    adHolder.state = 2;
                    adHolder.ad = null;
                    throw error;
                }
                default: {
                    OnboardActivity onboardActivity = (OnboardActivity) this.owner;
                    Context context = onboardActivity;
                    String unitId = this.adUnitId;
                    ScratchBuffer scratchBuffer = (ScratchBuffer) this.argument;
                    // A destroyed activity is swapped for the application context so the load can
                    // still start.
                    if (onboardActivity.isDestroyed()) {
                        context = context.getApplicationContext();
                    }
                    AdRequest adRequest = new AdRequest.Builder().build();
                    try {
                        InterstitialAd.load(context, unitId, adRequest, new BufferCallback(scratchBuffer));
                    } catch (Exception e) {
                        // quality is set to 2 before rethrowing so the buffer shows the failed
                        // start.
                        scratchBuffer.quality = 2;
                        throw e;
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Lets checked throwables out even though call() does not declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it on call().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
