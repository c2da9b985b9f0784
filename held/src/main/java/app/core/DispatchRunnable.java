/*
 * A deferred call that hands its two stored flags to its target when run, casting the target
 * according to kind.
 */
package app.core;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public DispatchRunnable(int kind, Object target, boolean firstFlag, boolean secondFlag) {
        this.kind = kind;
        this.target = target;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void run() {
        // Kind 0 calls applyFlags on the target as a DualFlagReceiver. Every other kind calls
        // onFlags on the storage field of a NamedMethodAccessor target.
        switch (this.kind) {
            case 0:
                ((DualFlagReceiver) this.target).applyFlags(this.firstFlag, this.secondFlag);
                break;
            default:
                ((FlagHandler) ((NamedMethodAccessor) this.target).storage).onFlags(this.firstFlag, this.secondFlag);
                break;
        }
    }
}
