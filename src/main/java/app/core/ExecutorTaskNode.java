/*
 * Node of a singly linked list that pairs a task with the executor that should run it; EMPTY is a
 * shared node with neither.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorTaskNode {
    public static final ExecutorTaskNode EMPTY;
    public final Executor executor;
    /**
     * The only mutable field; it links to the following node.
     */
    public ExecutorTaskNode next;
    public final Runnable task;
    
    static {
        EMPTY = new ExecutorTaskNode();
    }
    
    public ExecutorTaskNode() {
        this.task = null;
        this.executor = null;
    }
    
    public ExecutorTaskNode(final Runnable task, final Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
