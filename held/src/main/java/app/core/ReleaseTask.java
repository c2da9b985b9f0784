package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ReleaseTask implements Function0 {
    public final int kind;
    public final Attempt target;

    public ReleaseTask(Attempt attempt) {
        this.kind = 0;
        this.target = attempt;
    }

    public ReleaseTask(Attempt attempt, Exception e) {
        this.kind = 1;
        this.target = attempt;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Attempt current = target;
                // A task whose attempt is no longer current does nothing.
                if (SamsungTvManager.currentAttempt == current) {
                    CompletionHolder completionHolder = SamsungTvManager.completions;
                    AttemptState state = current.state;
                    // Only a BLOCKED attempt whose state completions contains is moved to CLOSED;
                    // any other state is left alone.
                    if (completionHolder.contains(state) && state.getState() == AttemptStatus.BLOCKED) {
                        state.setState(AttemptStatus.CLOSED);
                        ScreenSessionBase sessionBase = SamsungTvManager.sessionBase;
                        SamsungTvManager.onAttemptClosed(current);
                    }
                }
                return Unit.INSTANCE;
            // Kind 1 reports failure without checking whether the attempt is still current.
            default:
                {
                    ScreenSessionBase sessionBase = SamsungTvManager.sessionBase;
                    SamsungTvManager.onAttemptFailed(target);
                    return Unit.INSTANCE;
                }
        }
    }
}
