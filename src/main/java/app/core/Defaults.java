/*
 * Declares the constant ZERO, assigned 0 in the static initializer.
 */
package app.core;

public abstract class Defaults {
    public static final int ZERO;

    static {
        ZERO = 0;
        Defaults.class.getClassLoader();
    }
}
