/*
 * Singly linked node holding a task and the executor to run it on; next is the only mutable field,
 * so links can be set after construction.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutionNode {
   // Sentinel node without a task or executor
   public static final ExecutionNode EMPTY = new ExecutionNode();
   public final Executor executor;
   public ExecutionNode next;
   public final Runnable task;

   public ExecutionNode(Runnable task, Executor executor) {
      this.task = task;
      this.executor = executor;
   }

   public ExecutionNode() {
      this.task = null;
      this.executor = null;
   }
}
