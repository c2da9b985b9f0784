package app.core;

/**
 * Holds no state; all of its work happens in the constructor.
 */
public class ConstantsHolder {

  public ConstantsHolder() {
    // reading these fields makes sure their classes are loaded
    int flag = LogConfig.DEFAULT_FLAG;
    int value = ConstantsB.VALUE;
  }
}
