/*
 * Calls the owner's callback with the stored key and a null second argument, on whichever thread
 * runs this task.
 */
package app.core;

public final class CallbackRunner implements Runnable {

    public final String key;

    public final int mode;

    public final CallbackOwner target;

    public CallbackRunner(CallbackOwner target, String key, int mode) {
        this.mode = mode;
        this.target = target;
        this.key = key;
    }

    @Override
    public final void run() {
        // Mode 0 and every other mode make the same invoke call.
        switch (mode) {
            case 0:
                this.target.callback.invoke(this.key, null);
                return;
            default:
                this.target.callback.invoke(this.key, null);
                return;
        }
    }
}
