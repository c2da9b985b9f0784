/*
 * Passes its descriptor and command to TaskDispatcher3 and makes disableForceDark do nothing.
 */
package app.core;

public final class EmptyMessageTask extends TaskDispatcher3 {

  public EmptyMessageTask(int fileDescriptor, Object command) {
    super(fileDescriptor, command);
  }

  @Override
  public final void disableForceDark() {}
}
