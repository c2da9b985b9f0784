/*
 * Builds a TaskBatch through the base timeline and adds submitted tasks to it.
 */
package app.core;

public final class TaskSubmitter extends BaseTimeline2 {
    public TaskSubmitter() {
        super(TaskBatch.newInstance());
    }

    public final void submit(Task task) {
        // Called before every add, so the batch is changed only after ensureMutable has run.
        ensureMutable();
        ((TaskBatch) this.instance).addTask(task);
    }
}
