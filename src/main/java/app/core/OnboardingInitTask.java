package app.core;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import kotlin.Unit;
import kotlin.ResultKt;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Starts an ad load. kind 1 loads for the onboarding screen (kind 0, for an AdHolder, moved out).
 */
public final class OnboardingInitTask implements Function0 {

    public final int kind;
    public final Object owner;
    public final Object argument;
    public final String adUnitId;

    // Constructor OnboardingInitTask(AdHolder, Context, String) of role kind 0 (AdHolder interstitial load: constructor and case 0) moved to held/copies/app/core/OnboardingInitTask.roles.java: nothing constructs them (the members they use exist nowhere)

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
                // Case 0 of role kind 0 (AdHolder interstitial load: constructor and case 0) moved to held/copies/app/core/OnboardingInitTask.roles.java: nothing constructs them (the members they use exist nowhere)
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
