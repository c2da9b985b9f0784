/*
 * Runs one of two discovery clean-up jobs as a coroutine body, chosen by mode. Mode 0 calls
 * AppInit.stop(true) and then makes the DiscoveryManager singleton react to either an unreachable
 * LAN or a network change. Any other mode stops DiscoveryManager and the CastingViews singleton.
 * Each step catches its own Throwable and logs it, so a failing step never keeps later steps from
 * running. invokeSuspend has no suspension point and returns Unit on both paths.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

import android.util.Log;

import com.connectsdk.discovery.DiscoveryManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class EcoDiscoveryPolicy extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the object passed to create; invokeSuspend casts it to CoroutineScope.
     */
    public Object L$0;
    /**
     * 0 selects the refresh path; every other value selects the stop path.
     */
    public final int mode;

    public EcoDiscoveryPolicy(final int arity, final Continuation completion, final int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Each call builds a fresh instance, so L$0 is never shared with this one. Any nonzero
        // mode becomes 1, which invokeSuspend handles like every other nonzero mode.
        switch (this.mode) {
            default: {
                final EcoDiscoveryPolicy instance = new EcoDiscoveryPolicy(2, continuation, 1);
                instance.L$0 = o;
                return instance;
            }
            case 0: {
                final EcoDiscoveryPolicy instance2 = new EcoDiscoveryPolicy(2, continuation, 0);
                instance2.L$0 = o;
                return instance2;
            }
        }
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Creates the body and runs it at once on the caller's thread. Because invokeSuspend never
        // suspends, the whole job has finished when Unit is returned.
        switch (this.mode) {
            default: {
                ((EcoDiscoveryPolicy)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0: {
                ((EcoDiscoveryPolicy)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final Unit success = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                final CoroutineScope scope = (CoroutineScope)this.L$0;
                // Rethrows if the coroutine was resumed with a failure value instead of Unit.
                ResultKt.throwOnFailure(o);
                Object cleared;
                // A failure in AppInit.stop is caught so the discovery refresh below still runs.
                try {
                    AppInit.stop(true);
                    cleared = success;
                }
                catch (final Throwable t) {
                    cleared = ResultKt.createFailure(t);
                }
                final Throwable clearError = KResult.getFailure(cleared);
                if (clearError != null) {
                    // The failure is logged and not rethrown.
                    Log.e("EcoDiscoveryBgPolicy", "xoá registry AirPlay lỗi", clearError);
                }
                Object instance;
                try {
                    instance = DiscoveryManager.getInstance();
                }
                catch (final Throwable t) {
                    instance = ResultKt.createFailure(t);
                }
                // If getInstance throws, the manager becomes null, the refresh is skipped and
                // nothing is logged for it.
                final DiscoveryManager discoveryManager = (DiscoveryManager)((instance instanceof KResultFailure) ? null : instance);
                if (discoveryManager != null) {
                    Object refreshed;
                    try {
                        // Exactly one of the two manager callbacks runs, chosen by
                        // EcoDiscoveryBgPolicy.isLanUnreachable().
                        if (EcoDiscoveryBgPolicy.isLanUnreachable()) {
                            discoveryManager.onLanUnreachable();
                        }
                        else {
                            discoveryManager.onNetworkChanged();
                        }
                        refreshed = success;
                    }
                    catch (final Throwable t) {
                        refreshed = ResultKt.createFailure(t);
                    }
                    final Throwable refreshError = KResult.getFailure(refreshed);
                    if (refreshError != null) {
                        Log.e("EcoDiscoveryBgPolicy", "dọn ConnectSDK lỗi", refreshError);
                    }
                }
                // Success is returned even when a step above failed.
                return success;
            }
            default: {
                // Stop path: ConnectSDK discovery first, then SmartView, each guarded on its own.
                final CoroutineScope scope = (CoroutineScope)this.L$0;
                ResultKt.throwOnFailure(o);
                Object stopped;
                try {
                    Object instance2;
                    try {
                        instance2 = DiscoveryManager.getInstance();
                    }
                    catch (final Throwable t) {
                        instance2 = ResultKt.createFailure(t);
                    }
                    // A failed getInstance again yields null, and stop is then not called.
                    final DiscoveryManager discoveryManager = (DiscoveryManager)((instance2 instanceof KResultFailure) ? null : instance2);
                    if (discoveryManager != null) {
                        discoveryManager.stop();
                        stopped = success;
                    }
                    else {
                        // With no manager, stopped is null instead of a failure value.
                        stopped = null;
                    }
                }
                catch (final Throwable t) {
                    stopped = ResultKt.createFailure(t);
                }
                final Throwable stopError = KResult.getFailure(stopped);
                if (stopError != null) {
                    Log.e("EcoDiscoveryBgPolicy", "dừng ConnectSDK lỗi", stopError);
                }
                Object smartViewStopped = null;
                try {
                    // Creates the CastingViews singleton if it is absent, so the stop call below
                    // has an instance to reach.
                    if (CastingViews.instance == null) {
                        CastingViews.instance = new CastingViews(7, false);
                    }
                    final CastingViews castingViews = CastingViews.instance;
                    if (castingViews != null) {
                        castingViews.stop();
                        smartViewStopped = success;
                    }
                }
                catch (final Throwable t) {
                    // An error from the constructor or from stop is recorded here and logged
                    // below.
                    smartViewStopped = ResultKt.createFailure(t);
                }
                final Throwable smartViewError = KResult.getFailure(smartViewStopped);
                if (smartViewError != null) {
                    Log.e("EcoDiscoveryBgPolicy", "dừng SmartView lỗi", smartViewError);
                }
                return success;
            }
        }
    }
}
