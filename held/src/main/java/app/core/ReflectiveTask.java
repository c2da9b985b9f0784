/*
 * Runs one reflective call on a target and reports how long it took. call resolves the method by
 * name and signature into the method field, which subclasses use in invoke, then reports the
 * elapsed time to the target's reporter.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class ReflectiveTask implements Callable<Object> {
  public final ReflectionContext target;
  public final String methodName;
  public final String signature;
  public final ServiceHolder2 argsHolder;
  public Method method;
  public final int callId;
  public final int callType;

  public ReflectiveTask(ReflectionContext target, String methodName, String signature,
      ServiceHolder2 argsHolder, int callId, int callType) {
    super();
    this.target = target;
    this.methodName = methodName;
    this.signature = signature;
    this.argsHolder = argsHolder;
    this.callId = callId;
    this.callType = callType;
  }

  @Override
  public final Object call() {
    try {
      long start = System.nanoTime();
      method = target.findMethod(methodName, signature);
      if (method == null) {
        return null;
      }
      invoke();
      TimingReporter attainder = target.reporter;
      // No report is made without a reporter or when callId is Integer.MIN_VALUE, and the result
      // is always null.
      if (attainder == null || callId == Integer.MIN_VALUE) {
        return null;
      }
      // Elapsed nanoseconds are reported as microseconds: 2,500,000 ns reports 2500.
      attainder.report(callType, callId, (System.nanoTime() - start) / 1000,
          null, null);
    } catch (IllegalAccessException | InvocationTargetException e) {
      // Failures of the reflective call are ignored.
    }
    return null;
  }

  /**
   *
   * @exception IllegalAccessException Unable to invoke method
   * @exception InvocationTargetException Exception thrown from method
   */
  public abstract void invoke() throws IllegalAccessException, InvocationTargetException;
}
