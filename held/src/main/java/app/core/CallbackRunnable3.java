/*
 * Runnable that passes one stored DispatchResult to one stored callback when it runs, so delivery
 * can be scheduled on any executor.
 */
package app.core;

public final class CallbackRunnable3 implements Runnable{

    public final ResultDispatcher.Callback callback;

    public final DispatchResult result;

    public CallbackRunnable3(ResultDispatcher.Callback callback, DispatchResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        this.callback.onResult(this.result);
    }
}
