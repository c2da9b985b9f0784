/*
 * Callable that wraps one of a ResultSource's two values in a new ResultWrapper on each call. Mode
 * 0 picks primary, and any other mode picks secondary.
 */
package app.core;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable<Object> {
    public final int mode;
    public final ResultSource source;

    public ResultCallable(ResultSource source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: return new ResultWrapper(source.primary);
            default: return new ResultWrapper(source.secondary);
        }
    }
}
