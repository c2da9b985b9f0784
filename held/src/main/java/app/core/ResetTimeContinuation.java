/*
 * Saved-state object that lets NotificationWorkerResetTime.resetTime be resumed: invokeSuspend
 * stores the incoming result, sets the sign bit of label and calls resetTime again with this same
 * object.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.utils.NotificationWorkerResetTime;

public final class ResetTimeContinuation extends Continuation2 {
  public int label;
  public Object result;
  public final NotificationWorkerResetTime this$0;

  public ResetTimeContinuation(
      NotificationWorkerResetTime notificationWorkerResetTime, Continuation2 continuation) {
    super(continuation);
    this.this$0 = notificationWorkerResetTime;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.resetTime(this);
  }
}
