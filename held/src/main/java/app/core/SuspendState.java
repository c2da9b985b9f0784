/*
 * Keeps the saved state of a suspended AppHelpers.runInTransaction call. On resume it stores the
 * result, sets the top bit of label and calls runInTransaction again with this object and null or
 * false for the other arguments.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendState extends Continuation2 {
   public int label;
   public Object result;
   public boolean flag;
   public ConnectionConfig state;
   public boolean done;
   public Applier callback;

   public SuspendState(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return AppHelpers.runInTransaction(this, null, null, false, false);
   }
}
