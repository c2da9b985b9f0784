// Role moved out of app/core/ReleaseTask.java (out of every build): kind 1 (report a failed attempt) is built by
// nothing (only the one-argument constructor is used, by SamsungTvManager), and the members it calls
// (SamsungTvManager.onAttemptFailed, ScreenSessionBase, Attempt) exist nowhere.

// ---- kind 1 constructor ----
    public ReleaseTask(Attempt attempt, Exception e) {
        this.kind = 1;
        this.target = attempt;
    }

// ---- kind 1 case of invoke() ----
            // Kind 1 reports failure without checking whether the attempt is still current.
            default:
                {
                    ScreenSessionBase sessionBase = SamsungTvManager.sessionBase;
                    SamsungTvManager.onAttemptFailed(target);
                    return Unit.INSTANCE;
                }
