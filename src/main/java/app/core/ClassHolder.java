/*
 * Constructs one DefaultRemoteController when this class is first initialized.
 */
package app.core;

public abstract class ClassHolder {

    public static abstract class Scope {
    }

    static {
        new DefaultRemoteController();
    }
}
