// Role moved out of app/core/OnboardingInitTask.java (out of every build): kind 0, an interstitial load for an AdHolder.
// Nothing constructs it, and the AdHolder members it resets (loading, timer, state) exist nowhere.
package app.core;

final class OnboardingInitTaskRoles {
    public OnboardingInitTask(AdHolder adHolder, Context context, String str) {
        this.kind = 0;
        this.owner = adHolder;
        this.argument = context;
        this.adUnitId = str;
    }

    public final Object invoke() {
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
            }
    }
}
