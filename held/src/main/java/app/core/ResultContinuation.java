/*
 * Carries resume state for ResultOwner.resumeResult: invokeSuspend stores the incoming result,
 * sets the sign bit of label without touching its other bits, and passes this object back to
 * resumeResult.
 */
package app.core;

public final class ResultContinuation extends Continuation2 {
   public Object savedObject;
   public long savedLong;
   public Object result;
   public int label;
   public final ResultOwner owner;

   public ResultContinuation(ResultOwner owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ResultOwner.resumeResult(this.owner, this);
   }
}
