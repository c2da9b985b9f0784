package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity;

/**
 * Work the splash posts to its root view, chosen by kind:
 * 0 (posted only when the splash starts online) gives an unpurchased user the splash ad helper,
 * which the continue action hands over to at the end of the wait; 1 (posted once the splash view
 * is inflated) enables the splash's media helper, which proceedToNextScreen disables again.
 */
public final class RunnableImpl implements Runnable {
    public final int kind;
    public final StartActivity activity;

    public RunnableImpl(StartActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                if (!BaseCastActivity.isPurchased()) {
                    this.activity.completionCallback = (TabManager) this.activity.lazyAdManager.getValue();
                }
                return;
            }
            default:
                this.activity.getMediaHelper().enabled = true;
                return;
        }
    }
}
