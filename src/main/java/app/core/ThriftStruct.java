/*
 * Holds no state; both constructors do nothing and discard the string argument.
 */
package app.core;

public class ThriftStruct {
  public ThriftStruct() {}
  public ThriftStruct(String value) {}
}
