package app.core;

import java.util.EventObject;

/**
 * Base class for events that can be cloned.
 */
public abstract class CloneableEvent extends EventObject implements Cloneable {

  public CloneableEvent(Object object) {
    super(object);
  }

  public abstract String getTag();

  public abstract String getName();

  public abstract ServiceRecord3 getState();

  public abstract DnsResponder getConfig();


  /**
   * Returns a cloned copy of this object.
   *
   * @return a cloned instance, or null if cloning is not supported.
   */
  public CloneableEvent copyEvent() {
    CloneableEvent ee = null;
    try {
      ee = (CloneableEvent) super.clone();
    } catch (CloneNotSupportedException e) {
    }
    return ee;
  }

  /**
   * Returns a cloned copy of this object.
   *
   * @return a cloned instance.
   */
  @Override
  public Object clone() {
    return copyEvent();
  }

}
