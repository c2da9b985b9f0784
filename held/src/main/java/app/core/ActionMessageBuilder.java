/*
 * Fills an ActionMessage; each setter calls ensureMutable before writing, and setAction stores the
 * result of building the given builder.
 */
package app.core;

public final class ActionMessageBuilder extends
    MessageBuilderBase {
  public ActionMessageBuilder() {
    super(ActionMessage.getDefaultInstance());
  }

  public final void setAction(
      ActionBuilder value) {
    ensureMutable();
    ActionMessage.setAction((ActionMessage) message, (Action) value.build());
  }

  public final void setTimestamp(long value) {
    ensureMutable();
    ActionMessage.setTimestamp((ActionMessage) message, value);
  }

}
