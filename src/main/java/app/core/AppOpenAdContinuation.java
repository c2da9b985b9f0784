/*
 * Continuation that stores the resumed result and a label and, when resumed, passes itself to the
 * static EcoAppOpenAdActivity.K together with the activity it was created for.
 */
package app.core;

import com.obrinex.ads.appopen.EcoAppOpenAdActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppOpenAdContinuation extends ContinuationImpl {
    public EcoAppOpenAdActivity savedActivity;
    public Object result;
    public int label;
    public final EcoAppOpenAdActivity activity;

    public AppOpenAdContinuation(EcoAppOpenAdActivity ecoAppOpenAdActivity, Continuation continuation) {
        super(continuation);
        this.activity = ecoAppOpenAdActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention that marks an
        // existing continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return EcoAppOpenAdActivity.K(this.activity, this);
    }
}
