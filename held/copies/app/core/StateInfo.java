/*
 * Holds a session's state code together with a count and a last id. fromFlags maps SessionOptions
 * flags onto it, checking terminated first, then suspended, then idle.
 */
package app.core;

public final class StateInfo {
    public int state = 0;
    public int lastId;
    public int count = 0;

    public StateInfo() {
    }

    public boolean isTerminal() {
        return this.state == 3;
    }

    public StateInfo(int state, int count, int lastId) {
        this.state = state;
        this.count = count;
        this.lastId = lastId;
    }

    /**
     * Count and lastId are copied only for state 1. Codes 3, 2 and 0 set both to zero.
     */
    public static StateInfo fromFlags(SessionOptions flags) {
        if (flags.terminated) {
            return new StateInfo(3, 0, 0);
        } else if (flags.suspended) {
            return new StateInfo(2, 0, 0);
        } else if (flags.idle) {
            return new StateInfo(0, 0, 0);
        } else {
            return new StateInfo(1, flags.count, flags.lastId);
        }
    }

    public StateInfo(int ignored) {
    }
}
