/*
 * Unchecked exception for a start sequence that was aborted at a named stage, with the underlying
 * failure chained as cause.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3;

public final class EcoApV3StartAbortedException extends IllegalStateException {
    /**
     * Kept as a public field so callers can branch on the stage without parsing the message.
     */
    public final String stage;

    public EcoApV3StartAbortedException(String stage, Throwable cause) {
        // String.concat dereferences its argument, so a null stage throws NullPointerException
        // here.
        super("start_aborted: stage=".concat(stage), cause);
        this.stage = stage;
    }
}
