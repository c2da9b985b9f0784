package app.core;

public final class ServiceBinderProxy extends BaseDrawable {
    public ServiceBinderProxy(ProgressUpdater progressUpdater, ServiceCallbacks serviceCallbacks) {
        // Only forwards both arguments to BaseDrawable, adding no behaviour.
        super(progressUpdater, serviceCallbacks);
    }
}
