/*
 * Declares a single accessor for implementers to return an int number.
 */
package app.core;

public interface NumberHolder {
    int getNumber();
}
