/*
 * Callback interface with one method that receives an untyped result.
 */
package app.core;

public interface ResultCallback4 {
  void onResult(Object result);
}
