/*
 * Callback that receives a panic's message, operation and stack as strings.
 */
package gardario;

public interface PanicReporter {
  void reportPanic(String msg, String op, String stack);
}
