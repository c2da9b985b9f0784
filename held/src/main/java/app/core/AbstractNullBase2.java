/*
 * Base class whose constructor always passes null to its qz6 superclass.
 */
package app.core;

import app.core.qz6;

public abstract class AbstractNullBase2 extends qz6 {

  protected AbstractNullBase2() {
    super(null);
  }

}
