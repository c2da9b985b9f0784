/*
 * Value object for one execution: a thread list, exception, exit info, profiling info, signal and
 * binaries, all fixed at construction. equals and hashCode walk the six fields in the same order,
 * so equal objects get equal hashes. toString prints the fields in that order too.
 */
package app.core;

import java.util.List;

public final class Execution extends ExecutionInfo {

    public final List threads;

    public final ExceptionInfo exception;

    public final AppExitInfo appExitInfo;

    public final ProfilingInfo profilingManagerInfo;

    public final Signal signal;

    public final List binaries;

    /**
     * The parameter names differ from the fields they fill; each value is stored in declaration
     * order, from threads to binaries.
     */
    public Execution(List threads, ExceptionInfo exMessage, AppExitInfo appExitReason, ProfilingInfo heuristicsReason, Signal precritialReason, List critical) {
        this.threads = threads;
        this.exception = exMessage;
        this.appExitInfo = appExitReason;
        this.profilingManagerInfo = heuristicsReason;
        this.signal = precritialReason;
        this.binaries = critical;
    }

    /**
     * The first four fields are compared null-safely, so two nulls match. signal and binaries call
     * equals on this object's values, so these two are expected to be non-null.
     */
    @Override
    public final boolean equals(Object obj) {

        if (((obj != this)) == false) {
            return true;
        }

        if (((obj instanceof ExecutionInfo)) == false) {
            return false;
        }

        ExecutionInfo executionInformation = (ExecutionInfo) obj;
        List list = this.threads;
        if (list != null ? !list.equals(((Execution) executionInformation).threads) : ((Execution) executionInformation).threads != null) {
            return false;
        }

        ExceptionInfo exMessage = this.exception;
        if (exMessage == null) {
            if (((Execution) executionInformation).exception != null) {
                return false;
            }
        }
        else if (!exMessage.equals(((Execution) executionInformation).exception)) {
            return false;
        }
        AppExitInfo appExitReason = this.appExitInfo;
        if (appExitReason == null) {
            if (((Execution) executionInformation).appExitInfo != null) {
                return false;
            }
        }
        else if (!appExitReason.equals(((Execution) executionInformation).appExitInfo)) {
            return false;
        }
        ProfilingInfo heuristicsReason = this.profilingManagerInfo;
        if (heuristicsReason == null) {
            if (((Execution) executionInformation).profilingManagerInfo != null) {
                return false;
            }
        }
        else if (!heuristicsReason.equals(((Execution) executionInformation).profilingManagerInfo)) {
            return false;
        }
        if (this.signal.equals(((Execution) executionInformation).signal)) {
            return this.binaries.equals(((Execution) executionInformation).binaries);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        List list = this.threads;
        // Each field's hash, 0 for null, is XORed in and the total is multiplied by 1000003, with
        // int overflow wrapping. With threads null the first step gives 1000003 * 1000003, which
        // wraps to -721379959. binaries is XORed in last, without a further multiply.
        int h = ((list == null ? 0 : list.hashCode()) ^ 1000003) * 1000003;
        ExceptionInfo executionTrace = this.exception;
        h = (h ^ (executionTrace == null ? 0 : executionTrace.hashCode())) * 1000003;
        AppExitInfo appExitReason = this.appExitInfo;
        h = (h ^ (appExitReason == null ? 0 : appExitReason.hashCode())) * 1000003;
        ProfilingInfo heuristicsReason = this.profilingManagerInfo;
        h = ((heuristicsReason == null ? 0 : heuristicsReason.hashCode()) ^ h) * 1000003;
        return ((h ^ this.signal.hashCode()) * 1000003) ^ this.binaries.hashCode();
    }

    @Override
    public final String toString() {
        return (("Execution{threads=" + this.threads) + ", exception=" + this.exception) + ", appExitInfo=" + this.appExitInfo + ", profilingManagerInfo=" + this.profilingManagerInfo + ", signal=" + this.signal + ", binaries=" + this.binaries + "}";
    }
}
