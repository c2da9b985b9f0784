/*
 * Saves the incoming result, sets the top bit of label, and re-enters BaseFragment.resume with its
 * owner and this object, which also carries a saved fragment.
 */
package app.core;

public final class RetryContinuation extends Continuation2 {
   public BaseFragment fragment;
   public int label;
   public Object result;
   public final BaseFragment this$0;

   public RetryContinuation(BaseFragment owner, Continuation2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return BaseFragment.resume(this.this$0, this);
   }
}
