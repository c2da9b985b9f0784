/*
 * Mutable holder of four nullable Integer values with no behaviour.
 */
package app.core;

public final class IntQuad {
  public Integer first;
  public Integer second;
  public Integer third;
  public Integer fourth;
}
