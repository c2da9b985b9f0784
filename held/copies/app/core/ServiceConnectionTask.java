/*
 * Binds a remote call to a connection manager: the constructor gives the first helper to the base
 * task and keeps the second as the listener, and onConnected, under the manager's lock, queues
 * that listener in pendingTasks, attaches a TaskCallback to its task and passes the call to
 * ServiceConnectionManager.connect.
 */
package app.core;

public final class ServiceConnectionTask extends ServiceTask {
    public final TaskCompletionHelper listener;
    public final ServiceConnectionManager manager;
    public final RemoteServiceCall binder;

    public ServiceConnectionTask(ServiceConnectionManager connectionManager, TaskCompletionHelper task, TaskCompletionHelper completion, RemoteServiceCall call) {
        super(task);
        listener = completion;
        binder = call;
        manager = connectionManager;
    }

    // Tracks the pending task, counts the connection attempt and hands the call to the manager.
    @Override
    public final void onConnected() {
        synchronized (manager.lock) {
            final ServiceConnectionManager connectionManager = manager;
            final TaskCompletionHelper completion = listener;
            connectionManager.pendingTasks.add(completion);
            completion.task.addCompletionListener(new TaskCallback(28, connectionManager, completion));
            // getAndIncrement returns the count before this call, so only the second and later
            // calls log this; connect runs either way.
            if (manager.connectionCount.getAndIncrement() > 0) {
                manager.logger.d("Already connected to the service.");
            }
            ServiceConnectionManager.connect(manager, binder);
        }
    }
}
