/*
 * Supplies a single int through getNumber.
 */
package app.core;

public interface NumberSource {

  int getNumber();
}
