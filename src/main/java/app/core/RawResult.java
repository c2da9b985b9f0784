package app.core;

import kotlin.ResultKt;

/** The raw failure value that a suspend block's invokeSuspend receives (what ResultKt.throwOnFailure looks for). */
public final class RawResult {
    private RawResult() {
    }

    public static Object failure(Throwable error) {
        return ResultKt.createFailure(error);
    }
}
