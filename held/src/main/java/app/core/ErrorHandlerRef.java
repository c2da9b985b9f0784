/*
 * A function reference to JobNode's invoke(Throwable) whose apply casts its argument to Throwable,
 * passes it to the node's onCancel and returns Unit.
 */
package app.core;

import kotlin.Unit;

public final class ErrorHandlerRef extends FunctionReference implements Applier {
   public ErrorHandlerRef(JobNode node) {
      super(1, node, JobNode.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 0);
   }

   @Override
   public final Object apply(Object cause) {
      ((JobNode)this.receiver).onCancel((Throwable)cause);
      return Unit.INSTANCE;
   }
}
