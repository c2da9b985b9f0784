/*
 * Continuation state for a suspending call. invokeSuspend stores the resumed result, sets the sign
 * bit of label, and passes this state to RuntimeChecks.suspendOrReturn.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class CoroutineState extends ContinuationImpl {
   public ErrorHolder scope;
   public FlowSource flow;
   public Object result;
   public int label;

   public CoroutineState(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return RuntimeChecks.suspendOrReturn(null, this);
   }
}
