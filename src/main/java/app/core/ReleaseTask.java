/*
 * Function0 whose invoke, for kind 0, closes a session's blocked connect attempt and runs its
 * pending callbacks. It returns Unit in every case.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ReleaseTask implements Function0 {
    public final int kind;
    public final TvSession target;

    /**
     * The only constructor sets kind 0.
     */
    public ReleaseTask(TvSession attempt) {
        this.kind = 0;
        this.target = attempt;
    }
    // role kind 1 (report a failed attempt) moved to held/copies/app/core/ReleaseTask.roles.java: nothing constructs it

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TvSession current = target;
                // Acts only while this session is still the manager's active attempt and its
                // ConnectAttempt is both active in the guard and BLOCKED. In that case it moves
                // the attempt to CLOSED and runs the session's pending callbacks.
                if (SamsungTvManager.activeAttempt == current) {
                    AttemptGuard completionHolder = SamsungTvManager.attemptGuard;
                    ConnectAttempt state = current.attempt();
                    if (completionHolder.isActive(state) && state.getState() == AttemptState.BLOCKED) {
                        state.setState(AttemptState.CLOSED);
                        SamsungTvManager.runPendingCallbacks(current);
                    }
                }
                return Unit.INSTANCE;
            // Any other kind does nothing.
            default:
                return Unit.INSTANCE;
        }
    }
}
