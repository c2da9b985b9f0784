/*
 * Three modes, DEFAULT, SIGNED and FIXED, with no fields or behavior beyond their names and order.
 */
package app.core;

public enum FixedPointMode {
    DEFAULT,
    SIGNED,
    FIXED;

    FixedPointMode() {
    }
}
