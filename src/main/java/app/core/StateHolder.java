package app.core;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateHolder implements DelayedFactory {
    // Field "state" (type Store) moved to held/copies/app/core/StateHolder.roles.java: nothing reads it and Store exists nowhere.
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs action on the main thread after delayMs; the returned Function0 cancels it. */
    @Override
    public Function0 invoke(long delayMs, Function0 action) {
        Runnable runnable = action::invoke;
        handler.postDelayed(runnable, delayMs);
        return () -> {
            handler.removeCallbacks(runnable);
            return Unit.INSTANCE;
        };
    }
}
