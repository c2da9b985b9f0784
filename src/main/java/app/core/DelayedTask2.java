package app.core;

/**
 * The device-scan screen's delayed tasks, by kind: 0 ends the fragment transition, 1 gives up a
 * connection that took too long, 2 checks whether the scan is done, 3 retries the scan after it
 * stopped by itself.
 */
public final class DelayedTask2 implements Runnable {
    public final DeviceScanFragment fragment;
    public final int kind;

    public DelayedTask2(DeviceScanFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                fragment.stopRefreshCallbacks();
                break;
            case 1:
                fragment.stopConnecting(true);
                break;
            case 2:
                fragment.checkScanDone();
                break;
            default:
                new OnboardingActionRunnable(fragment, 5).invoke();
                break;
        }
    }
}
