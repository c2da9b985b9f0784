/*
 * Runs one of three ServiceProxy operations on a TaskItem, chosen by kind: 0 schedules it, 1
 * enqueues it, and any other value dequeues it. Every branch first calls ensureConnected on the
 * holder's proxy, so the operation proceeds only after that call returns.
 */
package app.core;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final TaskItem task;
    public final ServiceHolder holder;

    public TaskRunnable(ServiceHolder serviceHolder, TaskItem taskItem, int i) {
        this.kind = i;
        this.task = taskItem;
        this.holder = serviceHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ServiceHolder serviceHolder = this.holder;
                serviceHolder.proxy.ensureConnected();
                serviceHolder.proxy.scheduleTask(this.task);
                break;
            case 1:
                ServiceProxy serviceProxy = this.holder.proxy;
                serviceProxy.ensureConnected();
                serviceProxy.enqueue(this.task);
                break;
            default:
                ServiceProxy serviceProxy2 = this.holder.proxy;
                serviceProxy2.ensureConnected();
                serviceProxy2.dequeue(this.task);
                break;
        }
    }
}
