package app.core;

/**
 * Forwards every callback to the delegate and additionally reports completion and failure to the controller.
 */
public final class DelegatingListener implements CallbackListener {
    public final DelegateTarget delegate;
    public final StateController controller;

    public DelegatingListener(DelegateTarget delegate, StateController controller) {
        this.delegate = delegate;
        this.controller = controller;
    }

    @Override
    public void onCompleted() {
        this.delegate.onCompleted();
        this.controller.dispatch(StateEvent.COMPLETED);
    }

    @Override
    public void onFailed(int code) {
        this.delegate.onFailed(code);
        this.controller.dispatch(StateEvent.FAILED);
    }

    @Override
    public void onStopped() {
        this.delegate.onStopped();
    }

    @Override
    public void onShown() {
        this.delegate.onShown();
    }

    @Override
    public void onResumed() {
        this.delegate.onResumed();
    }

    @Override
    public void onClosed() {
        this.delegate.onClosed();
    }

    @Override
    public void onStarted() {
        this.delegate.onStarted();
    }

    @Override
    public void onOpened() {
        this.delegate.onOpened();
    }

    @Override
    public void onHidden() {
        this.delegate.onHidden();
    }

    @Override
    public void onClicked() {
        this.delegate.onClicked();
    }

    @Override
    public void onPaused() {
        this.delegate.onPaused();
    }
}
